package app.browser.lightning;

import android.os.Bundle;
import android.webkit.WebView;

import java.util.Map;

/**
 * Restores a saved tab from its WebView state once the tab comes to the front.
 */
public final class BundleLoader implements UrlLoader {
    public final Bundle savedBundle;
    public final String title;

    public BundleLoader(Bundle savedBundle, String title) {
        this.savedBundle = savedBundle;
        this.title = title;
    }

    @Override
    public void load(WebView view, Map<String, String> headers) {
        view.restoreState(savedBundle);
    }
}
