/*
 * An Observable base class that carries one fixed key of type K.
 */
package app.browser.lightning;

public abstract class KeyedResource<K, T> extends Observable<T> {
    public final K key;

    public KeyedResource(K key) {
        this.key = key;
    }
}
