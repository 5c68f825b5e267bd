/*
 * Fetches a web source's video index page. matchSource passes the hooked URL and the base URL
 * through UrlResolver.resolve and stores the result in pendingUrl. When that result is empty, it
 * parses the hooked URL in a background task and returns false. fetchSource requests pendingUrl
 * once, falling back to the index URL or the base URL.
 */
package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.bean.VideoIndexParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

import retrofit2.Call;

public class SimpleWebSourcePresenter extends BasePresenter<VideoIndexView> implements WebSourceVideoService {
    /**
     * Holds a one-shot URL: fetchSource uses it for the next request and then clears it.
     */
    public String pendingUrl= "";

    @Override
    public void release() {

    }

    @Override
    public void setCallback(@NonNull ContextProvider callback) {
        this.callback = callback;
    }

    @Override
    public Call<ResponseBody> fetchSource(WebSourceVideoData webSourceData) {
        // An empty index URL means the base URL itself is the page to request.
        String targetUrl = TextUtils.isEmpty(webSourceData.getWebIndexUrl())
                ? webSourceData.getWebSourceBaseUrl() : webSourceData.getWebIndexUrl();

        // 如果有待使用的URL，使用它
        if (!TextUtils.isEmpty(pendingUrl)) {
            targetUrl = pendingUrl;
            pendingUrl = "";
        }

        return RetrofitFactory.createApi(
                webSourceData.getWebSourceBaseUrl(),
                webSourceData.getUserAgent(),
                false
        ).get(targetUrl);
    }

    @Override
    public boolean matchSource(String hooked_url, int id, WebSourceVideoData webSourceData) {
        String webUrl = UrlResolver.resolve(webSourceData.getWebSourceBaseUrl(), hooked_url);
        // Stored even when empty, which clears any previous pending URL.
        this.pendingUrl = webUrl;
        if (TextUtils.isEmpty(webUrl)) {
            VideoIndexParseTask videoIndexParseTask = new VideoIndexParseTask(hooked_url, webSourceData, new VideoIndexParseTask.OnIndexParsedListener() {
                @Override
                public void showResult(boolean success, List<VideoIndexParcel> list, String content) {
                    // The caller's id is passed through so the view can match the result to its
                    // request.
                    view.showVideoList(success, list, content, id);
                }
            });
            videoIndexParseTask.execute();
            return false;
        }
        return true;
    }

    @Override
    public UseWebViewReqParcel buildRequest(Activity activity, WebSourceVideoData webSourceData) {
        // Returns null when the source is not flagged for a WebView request; pendingUrl is not
        // consulted here.
        if(!webSourceData.isUseWebViewReq())return null;
        String targetUrl = TextUtils.isEmpty(webSourceData.getWebIndexUrl())
                ? webSourceData.getWebSourceBaseUrl() : webSourceData.getWebIndexUrl();
        return new UseWebViewReqParcel(
                activity,
                targetUrl,
                webSourceData.getUserAgent()
        );
    }

}
