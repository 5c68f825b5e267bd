/*
 * An empty abstract subclass of a Guava collect type over K and V.
 */
package app.browser.lightning;

public abstract class KeyValueMultimap<K, V> extends com.google.common.collect.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww<K, V> {
}
