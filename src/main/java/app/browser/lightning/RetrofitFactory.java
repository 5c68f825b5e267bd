/*
 * Builds Retrofit IHttpGetApi proxies. Each createApi call makes its own OkHttp client, with
 * 15-second timeouts, HTTP/1.1 only, no proxy, a custom TLS socket factory and header and cache
 * interceptors. createApiForUrl reduces a full URL to scheme and host and delegates to createApi.
 */
package app.browser.lightning;

import android.text.TextUtils;

import java.net.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import pp.browser.lightning.model.impl.IHttpGetApi;
import pp.browser.lightning.common.mvp.CacheInterceptor;
import pp.browser.lightning.common.mvp.HeaderInterceptor;
import pp.browser.lightning.common.mvp.ResponseConverterFactory;
import pp.browser.lightning.common.mvp.TlsSocketFactory;
import pp.browser.lightning.common.mvp.TrustManagerProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {
    public static IHttpGetApi createApi(String baseUrl, String baseReferer, boolean allowReferer) {
        // A null or empty base URL is replaced by a fixed default address; any other value is
        // normalized with UrlUtils.toBaseUrl first.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://www.baidu.com";
        } else {
            baseUrl = UrlUtils.toBaseUrl(baseUrl);
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ResponseConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks on the main thread, as Retrofit delivers them on Android; it doesn't
                // take a JVM host such as Robolectric for Android.
                .callbackExecutor(MainThreadExecutors.mainThreadExecutor);

        // When allowReferer is false, both scheme and cookie reach HeaderInterceptor as empty
        // strings.
        String scheme = "";
        if (allowReferer) {
            // Holds whatever UrlUtils.extractHost returns for the normalized base URL.
            scheme = UrlUtils.extractHost(baseUrl);
        }

        String cookie = "";
        if (allowReferer) {
            // When allowReferer is true, the whole normalized base URL is used as the cookie
            // value.
            cookie = baseUrl;
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true); //错误重练

        TlsSocketFactory socketFactory;
        // Any failure while building the socket factory is rethrown as an unchecked
        // RuntimeException, so createApi fails instead of returning an API.
        try {
            socketFactory = new TlsSocketFactory(TrustManagerProvider.getTrustManager());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        clientBuilder.sslSocketFactory(socketFactory, TrustManagerProvider.getTrustManager())
                .hostnameVerifier(new AllowAllHostnameVerifier())
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(new HeaderInterceptor(baseReferer, scheme, cookie))
                .addInterceptor(new CacheInterceptor(1))
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));

        // Proxy.NO_PROXY makes requests ignore any system proxy settings.
        builder.client(clientBuilder.proxy(Proxy.NO_PROXY).build());

        IHttpGetApi httpApi = builder.build().create(IHttpGetApi.class);

        return httpApi;
    }

    /**
     * extractReferer is passed through as createApi's allowReferer, and an empty string is passed
     * as baseReferer.
     */
    public static IHttpGetApi createApiForUrl(String url, boolean extractReferer) {
        String referer;
        try {
            URL u = new URL(url);
            referer = String.format("%s://%s", u.getProtocol(), u.getHost());
        } catch (Exception e) {
            // If the URL is malformed the referer is empty, so createApi falls back to its default
            // base address.
            referer = "";
            e.printStackTrace();
        }

        return createApi(referer, "", extractReferer);
    }
}
