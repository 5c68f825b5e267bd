/*
 * Serves as an RxJava subscription source. Each subscription builds a new hidden WebView with
 * JavaScript on, images blocked and mixed content refused. It hands the emitter to a JsBridge
 * exposed to the page as "HTMLOUT", so emissions come from that bridge, and then loads the url.
 */
package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class JsPageLoader implements io.reactivex.ObservableOnSubscribe {
    public final Activity     activity;
    public final String       url;
    public final String       userAgent;

    public JsPageLoader(final Activity activity, final String userAgent, final String url) {
        this.activity = activity;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public final void subscribe(final io.reactivex.ObservableEmitter emitter) {
        // WebView instances must be created on the Android UI thread, so subscription has to
        // happen there.
        final WebView webView = new WebView(activity);
        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // A null or empty user agent falls back to the app-wide BrowserApp.userAgent.
        webSettings.setUserAgentString(TextUtils.isEmpty(userAgent) ? BrowserApp.userAgent :
                                                                                 userAgent);
        // The interface is registered before loadUrl, so the loaded page already sees the HTMLOUT
        // object.
        webView.addJavascriptInterface(new JsBridge(webView, activity, emitter, null), "HTMLOUT");

        webSettings.setLoadsImagesAutomatically(false);
        webSettings.setBlockNetworkImage(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new PageWebViewClient(activity, webView));
        webView.loadUrl(url);
    }
}
