/*
 * JSON object that keeps its members in a Gson LinkedTreeMap; equals and hashCode both come from
 * that map, so objects with equal members are equal.
 */
package app.browser.lightning;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {

    public final LinkedTreeMap<String, JsonElement> members;

    public JsonObject() {
        this.members = new LinkedTreeMap<>();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof JsonObject
                && ((JsonObject) obj).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
