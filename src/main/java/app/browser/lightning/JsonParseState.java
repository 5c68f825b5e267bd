/*
 * Base state for a JSON parse. It holds the serializer registry and offers hooks for starting
 * objects and arrays, creating containers, setting keyed values and appending array values. Every
 * hook except castValue throws a RuntimeException naming the concrete class. A subclass must
 * therefore override each hook its input can reach, and an unhandled event fails at once instead
 * of being ignored.
 */
package app.browser.lightning;

import java.io.IOException;

import net.minidev.json.parser.ParseException;

public abstract class JsonParseState<T> {

    public final SerializerRegistry parser;

    public JsonParseState(SerializerRegistry parser) {
        this.parser = parser;
    }


    @SuppressWarnings("unchecked")
    public JsonParseState<?> startObject(String key) throws ParseException, IOException {
        throw new RuntimeException("Invalid or non Implemented status startObject(String key) in " + this.getClass() + " key=" + key);
    }

    @SuppressWarnings("unchecked")
    public JsonParseState<?> startArray(String key) throws ParseException, IOException {
        throw new RuntimeException("Invalid or non Implemented status startArray in " + this.getClass() + " key=" + key);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object current, String key, Object value) throws ParseException, IOException {
        throw new RuntimeException("Invalid or non Implemented status setValue in " + this.getClass() + " key=" + key);
    }

    public Object createObject2() {
        throw new RuntimeException("Invalid or non Implemented status createObject() in " + this.getClass());
    }

    public Object createArray2() {
        throw new RuntimeException("Invalid or non Implemented status createArray() in " + this.getClass());
    }

    /**
     * Unchecked cast: a type mismatch shows up only where the caller uses the result as T.
     */
    @SuppressWarnings("unchecked")
    public T castValue(Object value) {
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public void addValue(Object current, Object value) throws ParseException, IOException {
        throw new RuntimeException("Invalid or non Implemented status addValue(Object current, Object value) in " + this.getClass());
    }
}
