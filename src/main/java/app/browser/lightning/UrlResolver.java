package app.browser.lightning;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.litepal.crud.callback.FindCallback;

public final class UrlResolver {

    /**
     * Resolves url against base as a browser resolves a link, e.g. base "https://a.com/v/" with
     * "/img/1.jpg" gives "https://a.com/img/1.jpg"; an absolute url is returned as it is. When
     * base is no url, e.g. an empty prefix, the two are joined as they are.
     */
    public static String resolve(String base, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // A page's html is no link: it resolves to nothing, so the caller parses the page.
            new URI(url.trim());
            return new URL(new URL(base), url).toString();
        } catch (URISyntaxException e) {
            return "";
        } catch (Exception e) {
            return (base == null ? "" : base) + url;
        }
    }

    /**
     * Reports to callback, before returning, whether an entry with this title is to be dropped:
     * true for an empty title.
     */
    public static void resolveAsync(String title, FindCallback callback) {
        callback.onFinish(TextUtils.isEmpty(title));
    }
}
