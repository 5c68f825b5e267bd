package app.browser.lightning;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of the hidden WebView of JsPageLoader: when the page has loaded (an error page too) it
 * asks the page for its markup through JsBridge.
 */
public class PageWebViewClient extends WebViewClient {
    public final Activity activity;
    public final WebView webView;

    public PageWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);");
    }
}
