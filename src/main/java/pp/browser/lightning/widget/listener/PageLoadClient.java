package pp.browser.lightning.widget.listener;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of the hidden WebView that loads one page for a scroll listener: when the page has
 * loaded (an error page too) it asks the page for its markup through HtmlOutputBridge.
 */
public class PageLoadClient extends WebViewClient {
    public final BasicOnScrollListener listener;
    public final Activity activity;
    public final WebView webView;
    public final int page;

    public PageLoadClient(BasicOnScrollListener listener, Activity activity, WebView webView, int page) {
        this.listener = listener;
        this.activity = activity;
        this.webView = webView;
        this.page = page;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);");
    }
}
