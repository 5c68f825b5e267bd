/*
 * Serializes a value with Gson. When the declared type is a Class or a type variable, it switches
 * from the declared type's adapter to one looked up for the value's runtime class. A reflective
 * adapter found for the runtime type is dropped in favour of a non-reflective delegate, so custom
 * adapters for the declared type still apply.
 */
package app.browser.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final Gson gson;
    public final Type type;
    public final TypeAdapter<T> delegate;

    public RuntimeTypeAdapter(
        Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = this.getRuntimeTypeIfMoreSpecific(this.type, value);
        // Class objects are canonical, so a value whose class equals the declared class compares
        // identical here and goes straight to the delegate.
        if (runtimeType != this.type) {
            chosen = this.gson.getAdapter(
                new TypeToken<>(runtimeType));
            // Prefer the declared adapter over a reflective one for the runtime type.
            if (
                chosen instanceof ReflectiveTypeAdapterFactory.ReflectiveAdapter &&
                    !(this.delegate instanceof ReflectiveTypeAdapterFactory.ReflectiveAdapter)
            ) {
                chosen = this.delegate;
            }
        }
        chosen.write(out, value);
    }

    private Type getRuntimeTypeIfMoreSpecific(Type type, Object value
    ) {
        // Null values keep the declared type, and so do generic types that are not Class, such as
        // parameterized types.
        if (
            value != null &&
                (
                    type == Object.class ||
                        type instanceof TypeVariable ||
                        type instanceof Class
                )
        ) {
            type = value.getClass();
        }

        return type;
    }
}
