/*
 * Removes every copy of a keyword from a freshly loaded history list. If an adapter exists, it
 * refills the fragment's historyList and rebuilds the tags. It then saves the remaining list as
 * JSON. ConfirmClearListener passes it to loadHistory.
 */
package pp.browser.lightning.view.reading.video;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;

import app.browser.lightning.BrowserDataStore;

/**
 * 移除json中的记录
 */
public class HistoryRemoveCallback implements VideoSearchHistoryFragment.HistoryCallback {
    public final VideoSearchHistoryFragment fragment;
    public final String keyword;
    public HistoryRemoveCallback(VideoSearchHistoryFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }
    @Override
    public void onResult(List<String> historyList) {
        // With an empty list nothing is shown or saved, so the stored value stays as it was.
        if (!historyList.isEmpty()) {
            for (Iterator<String> iterator = historyList.iterator(); iterator.hasNext(); ) {
                String history = iterator.next();
                if (TextUtils.equals(keyword, history)) {
                    iterator.remove();
                }
            }
            if (null != fragment.adapter) {
                fragment.historyList.clear();
                fragment.historyList.addAll(historyList);
                fragment.adapter.mTagDatas = fragment.historyList;
                TagFlowLayout layout = (TagFlowLayout) fragment.adapter.mOnDataChangedListener;
                // Drops the remembered tag selections before changeAdapter rebuilds the tags from
                // the shorter list.
                layout.mSelectedView.clear();
                layout.changeAdapter();
            }
            BrowserDataStore.saveSearchHistory(JSON.toJSONString(historyList));
        }
    }
}
