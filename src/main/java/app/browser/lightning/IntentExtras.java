package app.browser.lightning;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Hands objects too large or not parcelable for an Intent to the next screen. Values are held
 * weakly, so one that nothing else holds may be gone when it is read.
 */
public final class IntentExtras {
    public static final IntentExtras instance = new IntentExtras();

    public final HashMap<String, WeakReference<Object>> values = new HashMap<>();

    public static IntentExtras getInstance() {
        return instance;
    }

    /**
     * The value last stored under key; null when none was stored or it has been collected.
     */
    public Object get(String key) {
        WeakReference<Object> reference = values.get(key);
        return reference == null ? null : reference.get();
    }
}
