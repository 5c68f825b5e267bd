/*
 * Builds the video search tabs from the site rows LitePal returns. Each usable row adds a title, a
 * tab, and a VideoSearchFragment set up with the row's code, category and code URL. Then the pager
 * adapter is created and linked to the tab layout. index is a one-element array, so the position
 * counter it holds changes for every holder of that array.
 */
package pp.browser.lightning.view.reading.video;

import android.os.Bundle;

import pp.browser.lightning.common.view.BaseFragment;

import com.androidkun.xtablayout.XTabLayout;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.utils.ToastHelper;

/**
 * 查询网站（可能为空）
 */
public class VideoSiteLoadCallback implements FindMultiCallback<WebReadingData> {
    public final VideoSearchActivity activity;
    public final String category;
    public final int[] index;
    public VideoSiteLoadCallback(final VideoSearchActivity activity, String category, int[] index) {
        this.activity = activity;
        this.category = category;
        this.index = index;
    }
    @Override
    public void onFinish(List<WebReadingData> histories) {
        // A null or empty result skips tab creation, but the adapter below is still installed.
        if (histories != null && !histories.isEmpty()) {
            for (int i = 0; i < histories.size(); i++) {
                // Each row needing an app version above 351 is skipped with its own toast and does
                // not advance index.
                if (histories.get(i)
                        .getNeedAppVersion() > 351) {
                    ToastHelper helper = new ToastHelper("部分网站显示需要先升级App");
                    helper.toast.show();
                } else {
                    activity.titles.add(histories.get(i)
                                                 .getName());
                    String typeId = histories.get(i)
                                               .getCode();
                    String style =  histories.get(i)
                                               .getCodeUrl();
                    String category = this.category;
                    BaseFragment fragment = new VideoSearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_string", typeId);
                    bundle.putString("key_string_1", category);
                    bundle.putString("key_string_2", style);
                    bundle.putBoolean("key_boolean", false);
                    fragment.setArguments(bundle);
                    // The fragment is stored at the running index, not at i, so skipped rows leave
                    // no gaps: for rows [ok, too new, ok] starting at 0, fragments land at 0 and
                    // 1.
                    activity.fragments.put(index[0], fragment);
                    XTabLayout.Tab tab = activity.tablayout.newTab()
                                                            .setText(histories.get(i)
                                                                              .getName());
                    activity.tablayout.addTab(tab);
                    index[0] = index[0] + 1;
                }
            }
        }
        activity.pagerAdapter = activity.new TabPagerAdapter(
                activity.getSupportFragmentManager(),
                activity.fragments);
        // Keeps up to five pages on each side of the current page alive.
        activity.viewpager.setOffscreenPageLimit(5);
        activity.viewpager.setAdapter(activity.pagerAdapter);
        activity.tablayout.setupWithViewPager(activity.viewpager);
    }
}
