package pp.browser.lightning.common.mvp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to maxRetry more times, while the response is not successful. The
 * last response is returned either way.
 */
public class RetryInterceptor implements Interceptor {
    public final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int retry = 0;
        while (!response.isSuccessful() && retry < maxRetry) {
            retry++;
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
