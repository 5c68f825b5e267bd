/*
 * Runs once per exit: the master check comes first, then each of the four kinds of data is tested
 * and cleared on its own, in a fixed order, with one log line for each kind cleared. Every
 * preference is read when cleanUp runs.
 */
package app.browser.lightning;

import android.content.Context;
import android.webkit.WebView;

/**
 * On exit, clears the cache, web storage, history and cookies that the clear-data screen chose,
 * when its clear-on-exit switch is on.
 */
public final class NormalExitCleanup extends BrowserExitCleanup {
    public final Logger logger;

    public NormalExitCleanup(Logger logger) {
        super(0);
        this.logger = logger;
    }

    @Override
    public void cleanUp(WebView webView, Context context) {
        // With the master switch off, none of the four per-kind settings is even read, so nothing
        // is cleared whatever they hold.
        if (!AppPreferences.isFeatureEnabled("clear_exit")) {
            return;
        }
        if (AppPreferences.isFeatureEnabled("cache")) {
            // The true argument makes the WebView drop its disk cache files as well as the
            // in-memory cache.
            webView.clearCache(true);
            logger.log("NormalExitCleanup", "Cache cleared");
        }
        if (AppPreferences.isFeatureEnabled("clearWebStorageExit")) {
            BrowserDataCleaner.clearWebStorage();
            logger.log("NormalExitCleanup", "Web storage cleared");
        }
        if (AppPreferences.isFeatureEnabled("clearHistoryExit")) {
            // The WebView's own back-forward list goes first, then BrowserDataCleaner is handed
            // the context for its part.
            webView.clearHistory();
            BrowserDataCleaner.clearHistory(context);
            logger.log("NormalExitCleanup", "History cleared");
        }
        if (AppPreferences.isFeatureEnabled("clearCookiesExit")) {
            BrowserDataCleaner.clearCookies(context);
            logger.log("NormalExitCleanup", "Cookies cleared");
        }
    }
}
