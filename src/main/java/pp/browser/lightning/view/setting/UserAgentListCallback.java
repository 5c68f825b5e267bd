/*
 * Fills CustomUserAgentActivity's adapter with the rows of an asynchronous LitePal find of UAData
 * and marks as selected the name stored under userAgentName. It then refreshes the adapter and
 * shows the list container only when rows came back.
 */
package pp.browser.lightning.view.setting;

import android.view.View;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import app.browser.lightning.AppPreferences;
import pp.browser.lightning.data.database.UAData;

/**
 * @description: 数据库自定义列表回调结果
 */
public class UserAgentListCallback implements FindMultiCallback<UAData> {

    public final CustomUserAgentActivity activity;

    public UserAgentListCallback(CustomUserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<UAData> allAsync) {
        CustomUserAgentActivity.UserAgentAdapter adapter = activity.adapter;
        // Clearing first replaces the old rows, so each finished query shows only its own results.
        adapter.items.clear();
        adapter.items.addAll(allAsync);
        adapter.selectedName = AppPreferences.getString("userAgentName");
        adapter.notifyDataSetChanged();

        if (allAsync == null || allAsync.isEmpty()) {
            activity.llytRvBg.setVisibility(View.GONE);
        } else {
            activity.llytRvBg.setVisibility(View.VISIBLE);
        }
    }
}
