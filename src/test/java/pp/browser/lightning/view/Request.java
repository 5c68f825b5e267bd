/*
 * Builds the request a WebView hands its client for a page resource. The address is parsed from
 * the given string. Every request is a GET of a subresource, with no headers, no redirect and no
 * gesture.
 */
package pp.browser.lightning.view;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/** A resource request of a page, as the WebView hands it to its client. */
public class Request implements WebResourceRequest {
    private final Uri url;

    public Request(String url) {
        this.url = Uri.parse(url);
    }

    @Override public Uri getUrl() { return url; }
    @Override public boolean isForMainFrame() { return false; }
    @Override public boolean isRedirect() { return false; }
    @Override public boolean hasGesture() { return false; }
    @Override public String getMethod() { return "GET"; }
    @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
}
