package app.browser.lightning;

import android.app.Application;
import android.net.ConnectivityManager;

/**
 * Mode 0 builds the NetworkMonitor from the connectivity manager and the application, mode 1 the
 * BitmapCacheManager from the application and the logger.
 */
public final class SwitchingFactory implements Supplier {
    public final Supplier first;
    public final Supplier second;
    public final int mode;

    public SwitchingFactory(Supplier first, Supplier second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public Object get() {
        if (mode == 0) {
            return new NetworkMonitor((ConnectivityManager) first.get(), (Application) second.get());
        }
        return new BitmapCacheManager((Application) first.get(), (Logger) second.get());
    }
}
