/*
 * Holds one global concurrent map from String keys to Charsets instances.
 */
package app.browser.lightning;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class InstanceCache {
    public static final ConcurrentMap<String, Charsets> instances = new ConcurrentHashMap<>();
}
