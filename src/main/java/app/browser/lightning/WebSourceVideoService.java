package app.browser.lightning;

import android.app.Activity;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

import retrofit2.Call;

/**
 * Three steps per source: match a URL, build a WebView request, fetch the body.
 */
public interface WebSourceVideoService extends IPresenter {

    boolean matchSource(String sourceUrl, int type, WebSourceVideoData videoData);

    UseWebViewReqParcel buildRequest(Activity activity, WebSourceVideoData videoData);

    Call<ResponseBody> fetchSource(WebSourceVideoData videoData);
}
