/*
 * Supplier whose get returns a new SearchEngineFactory on every call, with one shared instance
 * kept in a nested holder.
 */
package app.browser.lightning;

public final class SupplierFactory implements Supplier {

	@Override
	public Object get() {
		return new SearchEngineFactory();
	}

	public static final class SupplierFactoryHolder {
		public static final SupplierFactory INSTANCE = new SupplierFactory();
	}
}
