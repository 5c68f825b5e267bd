package pp.browser.lightning.widget.listener;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The "HTMLOUT" object of the hidden WebView that loads one page for a scroll listener. The page
 * hands its markup to processHTML; the first markup is passed to the listener's onUrlResult for
 * that page, on the main thread, and the WebView is then destroyed.
 */
public class HtmlOutputBridge {
    public final BasicOnScrollListener listener;
    public final WebView webView;
    public final Activity activity;
    public final int page;
    public boolean delivered = false;

    /**
     * The last argument is unused; callers pass null.
     */
    public HtmlOutputBridge(BasicOnScrollListener listener, WebView webView, Activity activity, int page, Object unused) {
        this.listener = listener;
        this.webView = webView;
        this.activity = activity;
        this.page = page;
    }

    @JavascriptInterface
    public void processHTML(final String html) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delivered) return;
                delivered = true;
                listener.onUrlResult(html, page);
                webView.destroy();
            }
        });
    }
}
