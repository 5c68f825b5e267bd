/*
 * Presenter contract for gallery pages: it fetches a page for a web source as a Retrofit call,
 * saves a response body for a page, or reports an error by URL.
 */
package app.browser.lightning;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.database.WebSourceGalleryData;

import retrofit2.Call;

public interface GalleryService extends IPresenter {
    void showError(String url);

    Call<ResponseBody> fetchGallery(WebSourceGalleryData webSourceGalleryData, int page);

    void saveResponse(ResponseBody body, int page, WebSourceGalleryData webSourceGalleryData);
}
