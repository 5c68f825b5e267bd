/*
 * Fetches a URL using the text source's user agent and passes the response body to a
 * TxtDetailTask. The task's result goes to the view's showDetail. If the request fails, the view
 * hides loading and is dismissed.
 */
package app.browser.lightning;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.TxtDetailParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceDownloadPresenter extends BasePresenter<TxtDetailCallback> implements ISourceDownloadPresenter {

    @Override
    public void onStart() {}

    @Override
    public void onTxtDataLoaded(final WebSourceTxtData txtData, String url) {

        view.showMessage("加载中..");

        // The request runs asynchronously through enqueue, so the view must still be attached when
        // either callback fires.
        RetrofitFactory.createApi(url, txtData.getUserAgent(), true)
                .get(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                throwable.printStackTrace();
                view.hideLoading();
                view.onDismiss();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.hideLoading();

                // Retrofit also routes non-2xx responses to onResponse, and for those
                // response.body() is null. That body is handed to the task as it is.
                new TxtDetailTask(response.body(), txtData, new TxtDetailTask.TxtDetailCallback() {
                    @Override
                    public void showDetail(boolean success, TxtDetailParcel txtDetail, String text) {
                        view.showDetail(success, txtDetail, text);
                    }
                }).execute();
            }
        });

    }
}
