/*
 * Chooses, when called, how a tab should load a URL. A null URL yields null, and a file URL gets a
 * FileUrlLoader built with the activity and the tab's page initializer. Any other URL gets a
 * UrlWebLoader.
 */
package app.browser.lightning;

import android.app.Activity;
import android.webkit.URLUtil;

import java.util.concurrent.Callable;

public final class UrlLoaderResolver implements Callable {
    public final Tab tab;
    public final String url;
    public final Activity activity;

    public UrlLoaderResolver(Tab tab, String url, Activity activity) {
        this.tab = tab;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public Object call() {
        return url != null ? URLUtil.isFileUrl(url)
                ? new FileUrlLoader(url, activity, tab.pageInitializer)
                : new UrlWebLoader(url) : null;
    }
}
