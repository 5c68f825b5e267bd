/*
 * Parse state that builds json-smart trees: objects become JSONObject, arrays become JSONArray,
 * and keyed or indexed values are put into them.
 */
package app.browser.lightning;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

public class JsonSmartState<T> extends JsonParseState<T> {
    public JsonSmartState(SerializerRegistry registry) {
        super(registry);
    }

    @Override
    public JsonParseState<JsonObjectType> startObject(String type) {
        return (JsonParseState) this.parser.value;
    }

    @Override
    public JsonParseState<JsonObjectType> startArray(String type) {
        return (JsonParseState) this.parser.value;
    }

    @Override
    public void setValue(Object current, String key, Object value) {
        ((JSONObject) current).put(key, value);
    }

    @Override
    public Object createObject2() {
        return new JSONObject();
    }

    @Override
    public Object createArray2() {
        return new JSONArray();
    }

    @Override
    public void addValue(Object parent, Object value) {
        ((JSONArray) parent).add(value);
    }
}
