/*
 * Takes the rows of an asynchronous LitePal find of WebSiteData and shows them in
 * AdFlagListActivity. It copies them first into the activity's sites list, then from that list
 * into the adapter's list, and then refreshes the adapter.
 */
package pp.browser.lightning.view.setting;

import android.view.View;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.data.database.WebSiteData;

/**
 * @description: 数据库自定义列表回调结果
 */
public class AdFlagListCallback implements FindMultiCallback<WebSiteData> {

    public final AdFlagListActivity activity;

    public AdFlagListCallback(AdFlagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<WebSiteData> allAsync) {
        // A null or empty result only hides the container; both lists keep their earlier contents.
        if (allAsync == null || allAsync.isEmpty()) {
            activity.llytRvBg.setVisibility(View.GONE);
        } else {
            activity.sites.clear();
            activity.sites.addAll(allAsync);

            AdFlagListActivity.AdFlagAdapter adapter = activity.adapter;
            List<WebSiteData> sites = activity.sites;
            adapter.sites.clear();
            adapter.sites.addAll(sites);
            adapter.notifyDataSetChanged();
            activity.llytRvBg.setVisibility(View.VISIBLE);
        }
    }
}
