package app.browser.lightning;

import android.content.Context;
import android.webkit.WebView;

/**
 * What the browser clears when it exits. Mode 2 is the incognito process, whose data directory
 * goes with the process: nothing is left to clear.
 */
public class BrowserExitCleanup {
    public final int mode;

    public BrowserExitCleanup(int mode) {
        this.mode = mode;
    }

    public void cleanUp(WebView webView, Context context) {
    }
}
