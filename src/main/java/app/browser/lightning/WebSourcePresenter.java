/*
 * Builds the HTTP requests that search a web video source and loads the source definitions
 * themselves. fetchPage fills the {search} and {page} placeholders into the URL for a GET, or into
 * a form-encoded body for a POST sent through a client built for that one call. checkSource stores
 * a resolved URL in pendingUrl, and the next fetchPage uses it in place of its own url argument.
 * loadSource downloads a source definition, decodes and parses it, saves it, and passes the result
 * or null to the view.
 */
package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.net.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pp.browser.lightning.model.impl.IHttpPostApi;
import pp.browser.lightning.common.mvp.HeaderInterceptor;
import pp.browser.lightning.common.mvp.ResponseConverterFactory;
import pp.browser.lightning.common.mvp.RetryInterceptor;
import pp.browser.lightning.common.mvp.TlsSocketFactory;
import pp.browser.lightning.common.mvp.TrustManagerProvider;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.SKUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class WebSourcePresenter extends BasePresenter<VideoSearchCallback> implements SearchContract {

    // URL resolved by checkSource; replaces the next fetchPage URL once
    public String pendingUrl = "";

    @Override
    public Call<ResponseBody> fetchPage(String url, String search, String webSourceBaseUrl, String postParams, String UA, int pageNumber) {

        // An empty string means no pending URL. Clearing it here means only the first fetchPage
        // after checkSource uses it.
        if (!TextUtils.isEmpty(pendingUrl)) {
            url = pendingUrl;
            pendingUrl = "";
        }

        Call<ResponseBody> browserVideoSourceInfoCall;
        if (TextUtils.isEmpty(postParams)) {
            // String.replace swaps every occurrence, so "s?q={search}&p={page}" with search "cat"
            // and page 2 becomes "s?q=cat&p=2". There is no try here, so a null search makes
            // fetchPage throw.
            url = url.replace("{search}", search)
                    .replace("{page}", String.valueOf(pageNumber));
            browserVideoSourceInfoCall = RetrofitFactory.createApi(webSourceBaseUrl, UA, true).get(url);
        } else {
            try {
                // Same substitution as the GET branch, applied to the body. If it throws, for
                // example on a null search, the body is sent empty instead of failing the call.
                postParams = postParams.replace("{search}", search)
                        .replace("{page}", String.valueOf(pageNumber));
            } catch (Exception e) {
                postParams = "";
            }
            MediaType contentType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            RequestBody requestBody = RequestBody.create(contentType, postParams);
            String baseUrl;
            // Retrofit needs a base URL to build, so a fixed host is used when the source gives
            // none.
            if (TextUtils.isEmpty(webSourceBaseUrl)) {
                baseUrl = "http://www.baidu.com";
            } else {
                baseUrl = UrlUtils.toBaseUrl(webSourceBaseUrl);
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new ResponseConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // HeaderInterceptor receives the host, the base URL and the user agent, so its headers
            // match the site being queried.
            String domain_name = UrlUtils.extractHost(baseUrl);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            TlsSocketFactory tlsSocketFactory;
            // Failing to build the socket factory is rethrown unchecked, so fetchPage throws
            // instead of returning a call.
            try {
                tlsSocketFactory = new TlsSocketFactory(
                        TrustManagerProvider.getTrustManager());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The client speaks HTTP/1.1 only, retries once through RetryInterceptor and keeps
            // idle connections for just one second.
            clientBuilder.sslSocketFactory(tlsSocketFactory, TrustManagerProvider.getTrustManager())
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(new HeaderInterceptor(UA, domain_name, baseUrl))
                    .addInterceptor(new RetryInterceptor(1))
                    .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
            // 禁用android系统代理
            clientBuilder.proxy(Proxy.NO_PROXY);
            // A new client and Retrofit instance are built on every POST, so nothing is shared
            // between calls.
            IHttpPostApi iHttpPostApi = builder.client(clientBuilder.build())
                    .build().create(IHttpPostApi.class);
            browserVideoSourceInfoCall = iHttpPostApi.post(url, requestBody);
        }

        // The call is returned without being executed; the caller must execute or enqueue it.
        return browserVideoSourceInfoCall;
    }

    @Override
    public UseWebViewReqParcel buildWebViewRequest(Activity activity, String url, String search, String webSourceBaseUrl, String postParams, String UA, int pageNumber) {

        // Applies the same placeholder substitution as fetchPage but ignores pendingUrl, so it
        // does not consume a URL stored by checkSource.
        if (TextUtils.isEmpty(postParams)) {
            url = url.replace("{search}", search)
                    .replace("{page}", String.valueOf(pageNumber));
            return new UseWebViewReqParcel(activity, url, UA);
        } else {
            try {
                postParams = postParams.replace("{search}", search)
                        .replace("{page}", String.valueOf(pageNumber));
            } catch (Exception e) {
                postParams = "";
            }
            // For POST, the URL is passed through unchanged and only the body carries the
            // substituted values.
            return new UseWebViewReqParcel(activity, url, UA, postParams);
        }

    }

    @Override
    public void release() {

    }

    @Override
    public boolean checkSource(WebSourceVideoData curVideoSaved, String newUrl, int newVersion) {
        // An empty newUrl returns false and leaves any stored pendingUrl untouched.
        if (TextUtils.isEmpty(newUrl)) {
            return false;
        }

        // The resolver's result overwrites pendingUrl. A non-empty result makes the next fetchPage
        // use it, and checkSource returns true.
        pendingUrl = UrlResolver.resolve(curVideoSaved.getWebSourceBaseUrl(), newUrl);
        if (!TextUtils.isEmpty(pendingUrl)) {
            return true;
        }

        // When nothing resolves, the search task runs with the saved source, and checkSource
        // returns false whatever the task does.
        VideoSearchTask task = new VideoSearchTask(curVideoSaved, newUrl,
                new SearchCallbackWrapper(this, null));
        task.execute();
        return false;
    }

    @Override
    public void loadSource(String newUrl) {

        // Shown before the request starts. Both outcomes below report back through
        // onWebSourceLoaded.
        view.showRetryView();

        RetrofitFactory.createApiForUrl(newUrl, false).get(newUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Null tells the view that loading failed.
                view.onWebSourceLoaded(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is unwrapped by SKUtils, decoded, and only then parsed as JSON. For
                    // an unsuccessful response, body() is null, so this throws and reaches the
                    // catch below.
                    String realWebSourceVideoDataJson =
                            SKUtils.parse(response.body().string());
                    realWebSourceVideoDataJson = ContentDecoder.decode(realWebSourceVideoDataJson);
                    final WebSourceVideoData realWebSourceVideoData = JSON.parseObject(realWebSourceVideoDataJson, WebSourceVideoData.class);
                    // The definition is saved before the view is told, so the view already sees
                    // the stored copy.
                    BrowserDataStore.replaceWebSourceVideo(realWebSourceVideoData, null);
                    view.onWebSourceLoaded(realWebSourceVideoData);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onWebSourceLoaded(null);
                }
            }
        });


    }
}
