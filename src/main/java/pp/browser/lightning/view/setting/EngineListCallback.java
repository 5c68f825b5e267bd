/*
 * Loads the rows of an asynchronous LitePal find of EngineData into CustomEngineActivity's
 * adapter, together with two values read from AppPreferences. It refreshes the adapter once and
 * shows the list container only when rows came back.
 */
package pp.browser.lightning.view.setting;

import android.view.View;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import app.browser.lightning.AppPreferences;
import pp.browser.lightning.data.database.EngineData;

/**
 * @description: 数据库自定义列表回调结果
 */
public class EngineListCallback implements FindMultiCallback<EngineData> {

    public final CustomEngineActivity activity;

    public EngineListCallback(CustomEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<EngineData> allAsync) {
        CustomEngineActivity.EngineAdapter adapter = activity.adapter;
        adapter.engines.clear();
        adapter.engines.addAll(allAsync);
        // Set before the refresh so the rows redraw with the stored name.
        adapter.selectedName = AppPreferences.getString("customEngineName");
        // customMode is true only when the stored search engine value equals 9.
        adapter.customMode = AppPreferences.getSearchEngine() == 9;
        adapter.notifyDataSetChanged();

        if (allAsync == null || allAsync.isEmpty()) {
            activity.llytRvBg.setVisibility(View.GONE);
        } else {
            activity.llytRvBg.setVisibility(View.VISIBLE);
        }
    }
}
