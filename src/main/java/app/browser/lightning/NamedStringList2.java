/*
 * Pairs a string key with a list of strings, both held in public mutable fields.
 */
package app.browser.lightning;

import java.util.List;

public class NamedStringList2 {
    public String key;
    public List<String> value;

    public NamedStringList2(String key, List<String> value) {
        this.key = key;
        this.value = value;
    }
}
