package app.browser.lightning;

import android.app.Activity;

import okhttp3.ResponseBody;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import retrofit2.Call;

/**
 * Search of a video web source: page requests over HTTP or a WebView, the check of each result
 * and the load of the source itself.
 */
public interface SearchContract {
    Call<ResponseBody> fetchPage(String url, String search, String webSourceBaseUrl, String postParams, String UA, int pageNumber);

    UseWebViewReqParcel buildWebViewRequest(Activity activity, String url, String search, String webSourceBaseUrl, String postParams, String UA, int pageNumber);

    boolean checkSource(WebSourceVideoData curVideoSaved, String newUrl, int newVersion);

    void loadSource(String newUrl);
}
