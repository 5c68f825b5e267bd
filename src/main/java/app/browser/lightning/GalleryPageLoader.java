/*
 * Loads one page of a gallery listing and reports it to the presenter's view, and also downloads a
 * gallery source definition. fetchGallery builds a page URL and returns an unstarted Retrofit
 * call. saveResponse passes the body of that call to GalleryDetailParseTask, and the parse
 * callback reports the list together with its page number. showError runs its own call
 * asynchronously, decrypts and decodes the reply into a WebSourceGalleryData, stores it in
 * BrowserDataStore and reports it, or reports null on any failure.
 */
package app.browser.lightning;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.utils.SKUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryPageLoader extends BasePresenter<GalleryListView> implements GalleryService {


	@Override
	public Call<ResponseBody> fetchGallery(WebSourceGalleryData webSourceGallery, int page) {
		String url = webSourceGallery.getGalleryListUrl();
		// Page 1 prefers the index URL whenever one is set; every other page, or a page 1 with an
		// empty index URL, uses the list URL.
		if (page == 1 && !TextUtils.isEmpty(webSourceGallery.getGalleryListUrlIndex())) {
			url = webSourceGallery.getGalleryListUrlIndex();
		}
		// Every "{page}" placeholder is replaced, so a list URL ".../list_{page}.html" with page 3
		// becomes ".../list_3.html".
		url = url.replace("{page}", String.valueOf(page));
		return RetrofitFactory.createApi(url, webSourceGallery.getUserAgent(), webSourceGallery.isAddRefererHost())
				.get(url);
	}

	@Override
	public void saveResponse(ResponseBody body, final int page, WebSourceGalleryData webSourceGallery) {
		try {
			// The page number is captured as final so the asynchronous callback can pass it back
			// with the parsed list.
			new GalleryDetailParseTask(body, webSourceGallery, new GalleryDetailParseTask.ListParseCallback() {
				@Override
				public void onListParsed(boolean success, List<GalleryData> list, String html) {
					view.onGalleryLoaded(success, list, html, page);
				}
			}).execute();
		} catch (Exception e) {
			e.printStackTrace();
			// If the task cannot be built or started, the view still gets a failed result with an
			// empty list and empty HTML, so it is never left waiting.
			view.onGalleryLoaded(false, new ArrayList<>(), "", page);
		}
	}

	@Override
	public void release() {

	}

	@Override
	public void showError(String url) {
		Call<ResponseBody> call = RetrofitFactory.createApiForUrl(url, false)
				.get(url);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				view.onSourceLoaded(null);
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// The raw text is decrypted first and then decoded, and only after both steps
					// is it parsed as JSON. A missing body or a bad payload throws here and ends
					// in the catch below.
					String content = ContentDecoder.decode(SKUtils.decrypt(response.body().string()));
					WebSourceGalleryData webSourceGallery = JSON.parseObject(content, WebSourceGalleryData.class);
					// The parsed source is stored before the view hears of it, so the view sees
					// the source only after it has been saved.
					BrowserDataStore.replaceWebSourceGallery(webSourceGallery, null);
					view.onSourceLoaded(webSourceGallery);
				} catch (Exception e) {
					e.printStackTrace();
					view.onSourceLoaded(null);
				}
			}
		});
	}

}
