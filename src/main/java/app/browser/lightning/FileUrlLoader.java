package app.browser.lightning;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;

/**
 * Loads a file url; the home page file is written anew by the page initializer first.
 */
public final class FileUrlLoader implements UrlLoader {
    public final String url;
    public final Activity activity;
    public final HomePageInitializer pageInitializer;

    public FileUrlLoader(String url, Activity activity, HomePageInitializer pageInitializer) {
        this.url = url;
        this.activity = activity;
        this.pageInitializer = pageInitializer;
    }

    @Override
    public void load(WebView view, Map<String, String> headers) {
        if (UrlUtilsKt.isHomepage(url)) {
            pageInitializer.load(view, headers);
        } else {
            view.loadUrl(url, headers);
        }
    }
}
