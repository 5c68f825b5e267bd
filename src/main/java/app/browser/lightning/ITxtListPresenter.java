package app.browser.lightning;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.database.WebSourceTxtData;

import retrofit2.Call;

/**
 * Txt list operations: load the source rules, build a page request and parse its body.
 */
public interface ITxtListPresenter extends IPresenter {
    void parseTxtBody(ResponseBody responseBody, int page, WebSourceTxtData webSourceData);

    Call<ResponseBody> buildPageCall(WebSourceTxtData data, int page);

    void loadWebSource(String baseUrl);

    void setOrder(String order);
}
