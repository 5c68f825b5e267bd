package app.browser.lightning;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The "HTMLOUT" object of the hidden WebView of JsPageLoader. The page hands its markup to
 * processHTML; the first markup goes to the emitter, on the main thread, and the WebView is then
 * destroyed.
 */
public class JsBridge {
    public final WebView webView;
    public final Activity activity;
    public final io.reactivex.ObservableEmitter emitter;
    public boolean delivered = false;

    /**
     * The last argument is unused; callers pass null.
     */
    public JsBridge(WebView webView, Activity activity, io.reactivex.ObservableEmitter emitter, Object unused) {
        this.webView = webView;
        this.activity = activity;
        this.emitter = emitter;
    }

    @JavascriptInterface
    public void processHTML(final String html) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (delivered) return;
                delivered = true;
                emitter.onNext(html);
                emitter.onComplete();
                webView.destroy();
            }
        });
    }
}
