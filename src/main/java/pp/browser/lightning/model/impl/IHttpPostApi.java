/*
 * Retrofit POST of a caller-built body to a caller-supplied URL, returning the raw response body.
 */
package pp.browser.lightning.model.impl;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IHttpPostApi {
    @POST
    Call<ResponseBody> post(@Url String url, @Body RequestBody body);
}
