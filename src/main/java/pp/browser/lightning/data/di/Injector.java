package pp.browser.lightning.data.di;

import android.content.Context;

import app.browser.lightning.BrowserApp;

/**
 * Finds the app's component from any context of the app.
 */
public final class Injector {
    public static AppComponent getInjector(Context context) {
        return ((BrowserApp) context.getApplicationContext()).getAppComponent();
    }
}
