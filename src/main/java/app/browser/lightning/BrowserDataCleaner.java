package app.browser.lightning;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.HistoryData;

/**
 * Clears one kind of browsing data at once, for the clear-data settings screen.
 */
public final class BrowserDataCleaner {
    /** Removes every stored history entry. */
    public static void clearHistory(Context context) {
        LitePal.deleteAll(HistoryData.class);
    }

    /** Removes the local storage and databases of every site. */
    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /** Removes every cookie and writes the change to disk. */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
