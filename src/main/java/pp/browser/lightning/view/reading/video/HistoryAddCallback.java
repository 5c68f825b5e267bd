/*
 * Moves a keyword to the front of the saved search history, trims the list to the fragment's
 * maxHistorySize, refreshes the tag view if an adapter exists, and saves the list as JSON. It runs
 * as a loadHistory callback, so it gets a freshly loaded list that it changes in place.
 */
package pp.browser.lightning.view.reading.video;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;

import app.browser.lightning.BrowserDataStore;

/**
 * 添加记录
 */
public class HistoryAddCallback implements VideoSearchHistoryFragment.HistoryCallback {
    public final VideoSearchHistoryFragment fragment;
    public final String keyword;
    public HistoryAddCallback(VideoSearchHistoryFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }
    @Override
    public void onResult(List<String> historyList) {
        if (historyList.isEmpty()) {
            historyList.add(keyword);
        } else {
            // Removes every earlier copy of the keyword, so searching "a" again with [b, a] gives
            // [a, b], not a duplicate.
            for (Iterator<String> iterator = historyList.iterator(); iterator.hasNext(); ) {
                String history = iterator.next();
                if (TextUtils.equals(keyword, history)) {
                    iterator.remove();
                }
            }
            historyList.add(0, keyword);
        }
        int pos = historyList.size();
        if (pos > fragment.maxHistorySize) {
            // Deletes from the tail downward so the remaining indices stay valid; with 21 entries
            // and a limit of 20, only index 20 is removed.
            for (int i = pos - 1; i >= fragment.maxHistorySize; i --) {
                historyList.remove(i);
            }
        }
        if (null != fragment.adapter) {
            fragment.historyList.clear();
            fragment.historyList.addAll(historyList);
            fragment.adapter.mTagDatas = fragment.historyList;
            TagFlowLayout layout = (TagFlowLayout) fragment.adapter.mOnDataChangedListener;
            layout.mSelectedView.clear();
            layout.changeAdapter();
        }
        BrowserDataStore.saveSearchHistory(JSON.toJSONString(historyList));
    }
}
