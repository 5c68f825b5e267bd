/*
 * Lazily holds one shared provider whose get returns a new HostSslWarningPreferences on every
 * call.
 */
package app.browser.lightning;

public final class DefaultFactoryProvider implements Supplier {

    public static final class InstanceHolder {
        public static final DefaultFactoryProvider INSTANCE = new DefaultFactoryProvider();
    }

    @Override
    public Object get() {
        return new HostSslWarningPreferences();
    }

}
