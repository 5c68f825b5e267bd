/*
 * Holder creates the shared factory lazily on first access, but get builds a new
 * StartPageInitializer on every call.
 */
package app.browser.lightning;

public final class SingletonFactory implements Supplier {

    public static final class Holder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    @Override
    public final Object get() {
        return new StartPageInitializer();
    }
}
