/*
 * Holds a name, a read-only view of a string list and an enabled flag, all in final fields.
 */
package app.browser.lightning;

import java.util.Collections;
import java.util.List;

public abstract class NamedStringList implements StreamKeyConverter<NamedStringList> {

    public final String name;
    public final List<String> items;
    public final boolean enabled;

    public NamedStringList(String name, List<String> adBlockList, boolean state) {
        this.name = name;
        // unmodifiableList wraps the list rather than copying it, so later changes to the caller's
        // list still show through items.
        this.items = Collections.unmodifiableList(adBlockList);
        this.enabled = state;
    }
}
