/*
 * Wraps a supplier so that it runs at most once, using double-checked locking. get reads the
 * volatile value without taking a lock. It synchronizes only while the value is still the
 * sentinel, then calls the provider, stores the result and clears the provider.
 */
package app.browser.lightning;

/**
 * Caches the first value obtained from the wrapped provider and drops the provider afterwards.
 */
public final class DoubleCheckLazy<T> implements Supplier<T> {

	public volatile Object value;
	public volatile Supplier<T> provider;

	public DoubleCheckLazy(Supplier<T> provider) {
		this.value = UNINITIALIZED;
		this.provider = provider;
	}

	public static <P extends Supplier<T>, T> Supplier<T> of(P provider) {
		// Suppliers that already cache are returned unwrapped, which avoids a second layer of
		// locking.
		if (provider instanceof DoubleCheckLazy || provider instanceof CachedProvider) {
			return provider;
		}
		return new DoubleCheckLazy(provider);
	}

	@Override
	public T get() {
		Object object = this.value;
		if (object == UNINITIALIZED) {
			synchronized (this) {
				Supplier<T> supplier = this.provider;
				// A null provider means another thread stored the value while this one waited for
				// the lock, so the value is reread.
				if (supplier == null) {
					object = this.value;
				}
				else {
					object = supplier.get();
					this.value = object;
					this.provider = null;
				}
			}
		}
		return (T) object;
	}

	/**
	 * A private sentinel distinguishes "not computed yet" from a supplier that legitimately
	 * returned null.
	 */
	public static final Object UNINITIALIZED = new Object();
}
