/*
 * Supplier whose get returns the value given at construction, every time.
 */
package app.browser.lightning;

public final class ConstantSupplier<T> implements Supplier {
	public final T value;

	public ConstantSupplier(T value) {
		this.value = value;
	}

	@Override
	public T get() {
		return value;
	}
}
