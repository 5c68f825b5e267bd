package app.browser.lightning;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * On exit, clears the cache, history and cookies when the privacy settings ask for it.
 */
public final class NormalExitCleanup extends BrowserExitCleanup {
    public final Logger logger;

    public NormalExitCleanup(Logger logger) {
        super(0);
        this.logger = logger;
    }

    @Override
    public void cleanUp(WebView webView, Context context) {
        if (AppPreferences.isFeatureEnabled("clearcache")) {
            webView.clearCache(true);
            WebStorage.getInstance().deleteAllData();
            logger.log("NormalExitCleanup", "Cache cleared");
        }
        if (AppPreferences.isFeatureEnabled("clearhistoryexit")) {
            webView.clearHistory();
            logger.log("NormalExitCleanup", "History cleared");
        }
        if (AppPreferences.isFeatureEnabled("clearcookiesexit")) {
            CookieManager.getInstance().removeAllCookies(null);
            logger.log("NormalExitCleanup", "Cookies cleared");
        }
    }
}
