package app.browser.lightning;

import com.alibaba.fastjson.JSON;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.SKUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the rules of one video source from its code url for the video reading screen.
 */
public class VideoPresenter extends BasePresenter<VideoDataListener> implements IVideoPresenter {

	@Override
	public void accept(String url) {
		Call<ResponseBody> call = RetrofitFactory.createApiForUrl(url, false)
				.get(url);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				view.onVideoData(null);
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// A null body or a failed decode ends in the catch and reports null.
					String content = ContentDecoder.decode(SKUtils.decrypt(response.body().string()));
					WebSourceVideoData webSourceVideo = JSON.parseObject(content, WebSourceVideoData.class);
					// Stored before the view is told, so the view sees the saved source.
					BrowserDataStore.replaceWebSourceVideo(webSourceVideo, null);
					view.onVideoData(webSourceVideo);
				} catch (Exception e) {
					e.printStackTrace();
					view.onVideoData(null);
				}
			}
		});
	}
}
