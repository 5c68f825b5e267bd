/*
 * Gson adapter for values declared as Object; the factory hands one out only when the requested
 * raw type is exactly Object. write looks up the adapter for the value's runtime class and
 * delegates to it. A null value becomes a JSON null. A value whose runtime adapter is this class
 * again is written as an empty object, which stops a plain Object instance from recursing into
 * write without end.
 */
package app.browser.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final GsonTypeAdapterFactory FACTORY = new GsonTypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson unsignedShortGlobal, TypeToken<T> typeToken) {
            // For any other type, returning null tells Gson to try its remaining factories.
            if (typeToken.rawType == Object.class) {
                return (TypeAdapter<T>) new ObjectTypeAdapter(unsignedShortGlobal);
            }
            return null;
        }
    };
    public final Gson gson;

    public ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, Object arraySegment) throws IOException {

        if (arraySegment == null) {

            writer.nullValue();

            return;

        }

        // look up the adapter for the runtime type of the value
        Class type = arraySegment.getClass();
        TypeAdapter typeAdapter = gson.getAdapter(new TypeToken<>(type));

        if (typeAdapter instanceof ObjectTypeAdapter) {

            writer.beginObject();

            writer.endObject();

            return;

        }

        typeAdapter.write(writer, arraySegment);
    }
}
