/*
 * Keeps an activity together with a loading dialog and a browser controller, and serves as the
 * save-image callback; the constructor stores all three unchanged.
 */
package app.browser.lightning;

import android.app.Activity;

public class ActivityDelegate implements SaveImageTask.Callback{

    public final Activity activity;

    public final LoadingDialog config;
    public final BrowserController navigator;

    public ActivityDelegate(LoadingDialog config, Activity activity, BrowserController browserController) {
        this.config = config;
        this.activity = activity;
        this.navigator = browserController;
    }
}
