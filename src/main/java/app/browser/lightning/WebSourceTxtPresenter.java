/*
 * Loads a web source configuration and turns its paged list responses into results for an
 * ITxtListView. loadWebSource decrypts, decodes and parses the configuration, replaces the stored
 * copy and passes it to the view. buildPageCall fills the source's URL template, using the order
 * set by setOrder. parseTxtBody hands each response to a TxtListTask and reports its outcome with
 * the page number.
 */
package app.browser.lightning;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.litepal.LitePal;

import pp.browser.lightning.data.bean.TxtParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.utils.SKUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebSourceTxtPresenter extends BasePresenter<ITxtListView> implements ITxtListPresenter {
	/**
	 * 书籍排序方式
	 */
	public String orderParam = "";

	/*
	 * 异步解析
	 */
	@Override
	public void parseTxtBody(ResponseBody responseBody, int page, WebSourceTxtData webSourceData) {
		try {
            // If building or starting the task throws, the view gets a failed, empty result for
            // the same page.
            TxtListTask task = new TxtListTask(responseBody, webSourceData, new TxtListTask.TxtListCallback() {
				@Override
				public void showList(boolean success, List<TxtParcel> txtList, String text) {
					view.showResult(success, txtList, text, page);
				}
			});
            task.execute();
		} catch (Exception e) {
			e.printStackTrace();
			view.showResult(false, new ArrayList<>(), "", page);
		}
	}

	/*
	 * 建立请求book
	 */
	@Override
	public Call<ResponseBody> buildPageCall(WebSourceTxtData data, int page) {
        // Example: "list?p={page}&o={order}" with page 3 and order "hot" gives "list?p=3&o=hot".
        String url = data.getTxtListUrl()
				.replace("{page}", String.valueOf(page))
				.replace("{order}", orderParam);
		return RetrofitFactory.createApi(url, data.getUserAgent(), true).get(url);
	}

	/*
	 * 加载书源配置
	 */
	@Override
	public void loadWebSource(String baseUrl) {
        RetrofitFactory.createApiForUrl(baseUrl, false).get(baseUrl).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
                view.showData(null);
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// A decrypt, decode or parse failure is caught below and shows null, as a
					// network failure does.
					byte[] bytes = SKUtils.decrypt(response.body().string());
					String result = ContentDecoder.decode(bytes);
					WebSourceTxtData data = JSON.parseObject(result, WebSourceTxtData.class);
					if (data != null) {
						// Deletes stored records sharing the new record's code asynchronously; the
						// view receives the data without waiting for that.
						LitePal.deleteAllAsync(WebSourceTxtData.class, "code = ?", data.getCode())
								.listen(new DeleteAndSaveCallback(Collections.singletonList(data), null));
					}
					view.showData(data);
				} catch (Exception e) {
					e.printStackTrace();
                    view.showData(null);
				}
			}
		});
	}

	@Override
	public void setOrder(String order) {
		orderParam = order;
	}

	@Override
	public void release() {
		
	}
}
