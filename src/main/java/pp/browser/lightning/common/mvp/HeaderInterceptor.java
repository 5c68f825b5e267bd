/*
 * An OkHttp interceptor that copies each outgoing request, sets the User-Agent, Referer and Cookie
 * headers from the three fields, and passes the copy down the chain. The cookie is read from the
 * WebView cookie store while the request is being sent, so it holds whatever the browser has at
 * that moment.
 */
package pp.browser.lightning.common.mvp;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the source's user agent and referer with every request, and the cookies the browser
 * holds for cookieUrl. Empty values add no header.
 */
public class HeaderInterceptor implements Interceptor {
    public final String userAgent;
    public final String referer;
    public final String cookieUrl;

    public HeaderInterceptor(String userAgent, String referer, String cookieUrl) {
        this.userAgent = userAgent;
        this.referer = referer;
        this.cookieUrl = cookieUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Request.Builder.header replaces any value of that name already on the request rather
        // than adding a second one.
        Request.Builder builder = chain.request().newBuilder();
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(referer)) {
            builder.header("Referer", referer);
        }
        if (!TextUtils.isEmpty(cookieUrl)) {
            // The cookie is looked up on every request, not at construction, so cookies set later
            // by pages are sent too.
            String cookie = CookieManager.getInstance().getCookie(cookieUrl);
            if (!TextUtils.isEmpty(cookie)) {
                builder.header("Cookie", cookie);
            }
        }
        return chain.proceed(builder.build());
    }
}
