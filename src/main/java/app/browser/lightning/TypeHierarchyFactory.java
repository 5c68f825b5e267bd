/*
 * Builds adapters for any requested type assignable to baseType, and every such adapter forwards
 * reads and writes to the one shared adapter. For any other type, create returns null. With
 * baseType Number, for example, a request for Integer gets a forwarding adapter, while a request
 * for String gets null.
 */
package app.browser.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TypeHierarchyFactory implements GsonTypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    public TypeHierarchyFactory(final Class baseType, final TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> requestedType = type.rawType;
        if (!this.baseType.isAssignableFrom(requestedType)) {
            return null;
        }
        // The anonymous adapter is typed over Object and cast unchecked to TypeAdapter<T>, so the
        // shared adapter must accept values of any subtype.
        return (TypeAdapter<T>)new TypeAdapter<Object>() {
            @Override
            public void write(final JsonWriter out, final Object value) throws IOException {
                TypeHierarchyFactory.this.adapter.write(out, value);
            }

            @Override
            public Object read(final JsonReader in) throws IOException {
                return TypeHierarchyFactory.this.adapter.read(in);
            }
        };
    }

    @Override
    public String toString() {
        return KeyFormatter.format("Factory[typeHierarchy=") + this.baseType.getName() + ",adapter=" + this.adapter + "]";
    }
}
