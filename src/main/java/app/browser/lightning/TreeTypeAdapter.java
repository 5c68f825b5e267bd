/*
 * Writes values as JSON by one of two routes. With no serializer set, it looks up a delegate
 * adapter from Gson on the first write and reuses it afterwards. Otherwise it serializes each
 * non-null value into a JsonElement tree, passing the declared type and this adapter's NullHandler
 * as context. It then writes that tree through JsonAdapters.JSON_ELEMENT.
 */
package app.browser.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapts a tree-style serializer as a streaming TypeAdapter. When no serializer is set, a delegate type adapter is looked up on demand.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    /**
     * Filled lazily by the first write that finds no serializer; it is not final so that the
     * lookup result can be cached here.
     */
    public TypeAdapter<T> delegate;
    public final TreeTypeAdapter<T>.NullHandler singleHandler;
    private final GsonTypeAdapterFactory skipPast;

    public TreeTypeAdapter(final JsonSerializer<T> serializer, final JsonDeserializer<T> deserializer, final Gson gson, final TypeToken<T> typeToken, final GsonTypeAdapterFactory skipPast) {
        this.singleHandler = new NullHandler();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException {
        if (this.serializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
        }
        else if (value == null) {
            out.nullValue();
        }
        else {
            final JsonElement tree = this.serializer.serialize(value, this.typeToken.type, this.singleHandler);
            JsonAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    public final class NullHandler implements ActionMarker {
        private NullHandler() {
        }
    }
}
