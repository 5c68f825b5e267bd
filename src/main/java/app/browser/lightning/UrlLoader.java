package app.browser.lightning;

import android.webkit.WebView;

import java.util.Map;

/**
 * Loads a tab's first page into its WebView.
 */
public interface UrlLoader {
    void load(WebView view, Map<String, String> headers);
}
