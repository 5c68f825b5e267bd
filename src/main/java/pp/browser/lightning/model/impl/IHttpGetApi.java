/*
 * Retrofit GET to a caller-supplied URL, returning the raw response body.
 */
package pp.browser.lightning.model.impl;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IHttpGetApi {
    @GET
    Call<ResponseBody> get(@Url String url);
}
