/*
 * Memoizes a Supplier with double-checked locking. The first get calls the provider under the
 * lock, stores the result in a volatile field and drops the provider; later gets read the field
 * without locking.
 */
package app.browser.lightning;

/**
 * Asks its provider once and hands the same value on every later call.
 */
public final class CachedProvider<T> implements Supplier<T> {
    public volatile Supplier<T> provider;
    public volatile Object value = DoubleCheckLazy.UNINITIALIZED;

    public CachedProvider(Supplier<T> provider) {
        this.provider = provider;
    }

    public static <P extends Supplier<T>, T> Supplier<T> of(P provider) {
        // Suppliers that already memoize are returned unwrapped, so wrappers never nest.
        if (provider instanceof CachedProvider || provider instanceof DoubleCheckLazy) {
            return provider;
        }
        return new CachedProvider<>(provider);
    }

    @Override
    public T get() {
        if (value == DoubleCheckLazy.UNINITIALIZED) {
            synchronized (this) {
                if (value == DoubleCheckLazy.UNINITIALIZED) {
                    value = provider.get();
                    provider = null;
                }
            }
        }
        return (T) value;
    }
}
