package app.browser.lightning;

import android.webkit.WebView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UrlWebLoader implements UrlLoader {

    public final String url;

    public UrlWebLoader(final String url) {
        Intrinsics.checkNotNull(url, "url");
        this.url = url;
    }

    @Override
    public void load(final WebView view, final Map<String, String> headers) {
        // A null headers map fails here, before the WebView is asked to load.
        Intrinsics.checkNotNull(headers, "headers");
        view.loadUrl(url, headers);
    }
}
