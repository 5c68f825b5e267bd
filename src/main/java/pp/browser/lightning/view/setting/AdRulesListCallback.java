/*
 * Puts the rows of an asynchronous LitePal find of AdRulesData into CustomAdRulesActivity's
 * adapter and refreshes it. It then shows or hides the list container depending on whether any
 * rows came back.
 */
package pp.browser.lightning.view.setting;

import android.view.View;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.data.database.AdRulesData;

/**
 * @description: 数据库自定义列表回调结果
 */
public class AdRulesListCallback implements FindMultiCallback<AdRulesData> {

    public final CustomAdRulesActivity activity;

    public AdRulesListCallback(CustomAdRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<AdRulesData> allAsync) {
        CustomAdRulesActivity.RulesAdapter adapter = activity.adapter;
        // The adapter's list is replaced, not appended to, so each finished query shows exactly
        // its own rows.
        adapter.rules.clear();
        adapter.rules.addAll(allAsync);
        adapter.notifyDataSetChanged();

        if (allAsync == null || allAsync.isEmpty()) {
            activity.llytRvBg.setVisibility(View.GONE);
        } else {
            activity.llytRvBg.setVisibility(View.VISIBLE);
        }
    }
}
