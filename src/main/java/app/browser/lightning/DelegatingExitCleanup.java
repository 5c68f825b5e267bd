package app.browser.lightning;

import android.content.Context;
import android.webkit.WebView;

/**
 * Picks the cleanup for the kind of browsing that ends: the incognito process, incognito tabs, or normal tabs.
 */
public final class DelegatingExitCleanup {
    public final BrowserExitCleanup incognitoProcessCleanup;
    public final EnhancedIncognitoExitCleanup incognitoCleanup;
    public final NormalExitCleanup normalCleanup;

    public DelegatingExitCleanup(BrowserExitCleanup incognitoProcessCleanup, EnhancedIncognitoExitCleanup incognitoCleanup,
                                 NormalExitCleanup normalCleanup) {
        this.incognitoProcessCleanup = incognitoProcessCleanup;
        this.incognitoCleanup = incognitoCleanup;
        this.normalCleanup = normalCleanup;
    }

    public void cleanUp(WebView webView, Context context, boolean incognito) {
        (incognito ? incognitoCleanup : normalCleanup).cleanUp(webView, context);
    }
}
