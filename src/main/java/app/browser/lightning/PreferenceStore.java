/*
 * Declares operations keyed by ScriptKey to register, store, fetch and list string entries, and to
 * look up user scripts.
 */
package app.browser.lightning;

public interface PreferenceStore {
    void register(ScriptKey scriptKey, String str);

    UserScript lookup(ScriptKey scriptKey);

    String[] listKeys(ScriptKey scriptKey);

    void store(ScriptKey scriptKey, String str, String str2);

    String fetch(ScriptKey scriptKey, String str);

    UserScript[] get(String str);
}
