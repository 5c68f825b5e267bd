/*
 * Contract for a presenter that builds web requests for video listings, chosen by a type, up to
 * three category tags and a page. It also stores and matches video data for a source.
 */
package app.browser.lightning;

import android.app.Activity;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.CategoryTagParcel;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

import retrofit2.Call;

public interface VideoWebService extends IPresenter {
    UseWebViewReqParcel createRequest(Activity activity, int type, CategoryTagParcel firstTag,
                                    CategoryTagParcel secondTag, CategoryTagParcel thirdTag,
                                    int page, WebSourceVideoData sourceData
    );

    /**
     * Returns a Retrofit Call, which sends nothing until it is executed or enqueued.
     */
    Call<ResponseBody> fetchWebSource(int type, CategoryTagParcel firstTag,
                                              CategoryTagParcel secondTag, CategoryTagParcel thirdTag,
                                              int page, WebSourceVideoData sourceData
    );

    void saveVideoData(int type, WebSourceVideoData sourceData);

    boolean matchVideo(int type, String text, int page,
                                         WebSourceVideoData sourceData
    );
}
