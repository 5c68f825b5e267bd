/*
 * Wraps a mutable list of JSON elements; equality, hashing and iteration all defer to that list,
 * so contents and order decide equality.
 */
package app.browser.lightning;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemList extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> items = new ArrayList<>();

    public final boolean equals(Object obj) {
        // Only another ItemList can be equal, never a plain list holding the same items.
        return obj == this || ((obj instanceof ItemList) && ((ItemList) obj).items.equals(this.items));
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final Iterator<JsonElement> iterator() {
        return this.items.iterator();
    }
}
