/*
 * On leaving incognito, wipes the WebView's cache including its disk files, its back-forward
 * history, all web storage and all cookies, then logs one line.
 */
package app.browser.lightning;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Leaving incognito clears everything the incognito tabs stored.
 */
public final class EnhancedIncognitoExitCleanup extends BrowserExitCleanup {
    public final Logger logger;

    public EnhancedIncognitoExitCleanup(Logger logger) {
        super(1);
        this.logger = logger;
    }

    @Override
    public void cleanUp(WebView webView, Context context) {
        webView.clearCache(true);
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        // With a null callback the result of the cookie removal is not reported, and the log line
        // below does not wait for it.
        CookieManager.getInstance().removeAllCookies(null);
        logger.log("EnhancedIncognitoExitCleanup", "Incognito data cleared");
    }
}
