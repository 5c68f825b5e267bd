package pp.browser.lightning.common.mvp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks that no cached copy older than maxAge seconds be served for the request.
 */
public class CacheInterceptor implements Interceptor {
    public final int maxAge;

    public CacheInterceptor(int maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Cache-Control", "max-age=" + maxAge)
                .build());
    }
}
