package app.browser.lightning;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import pp.browser.lightning.widget.browser.SearchHitView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the search hit view's list from a suggestion reply of the form
 * window.bdsug.sug({q:"...",p:false,s:["...","..."]});
 */
public final class SuggestionCallback implements Callback<ResponseBody> {
    public final SearchHitView searchHitView;

    public SuggestionCallback(SearchHitView view) {
        searchHitView = view;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String body = response.body().string();
            // The object between the outer brackets has unquoted names, which JSONObject accepts.
            JSONObject json = new JSONObject(body.substring(body.indexOf('(') + 1, body.lastIndexOf(')')));
            // A reply for an older query is dropped.
            if (!json.optString("q").equals(searchHitView.searchQuery)) return;
            JSONArray array = json.optJSONArray("s");
            List<String> items = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(array.optString(i));
            }
            searchHitView.fuzzyAdapter.setItems(items);
            searchHitView.rvFuzzy.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }
}
