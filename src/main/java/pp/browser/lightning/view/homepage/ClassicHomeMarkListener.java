/*
 * Handles deletion of a home mark from the classic home page's popup menu. The callback reaches
 * the adapter through the fragment callback, drops every list entry whose URL matches the deleted
 * mark, refreshes the list, and then deletes the stored record by URL.
 */
package pp.browser.lightning.view.homepage;

import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.PopupMenus;
import pp.browser.lightning.adapter.HomeClassicAdapter;
import pp.browser.lightning.data.database.HomeMarkData;

public class ClassicHomeMarkListener implements PopupMenus.HomeMarkCallback {

    public final ClassicFragmentCallback fragment;

    public ClassicHomeMarkListener(ClassicFragmentCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(HomeMarkData data) {
        HomeClassicAdapter adapter = this.fragment.fragment.adapter;
        if (adapter.marks != null && !adapter.marks.isEmpty()) {
            // Walks from the last index down so that removing an entry never shifts the entries
            // not yet checked, and every duplicate with the same URL goes.
            for (int i = adapter.marks.size(), index = i - 1; index >= 0; index--) {
                if (adapter.marks.get(index).getUrl().equals(data.getUrl())) {
                    adapter.marks.remove(index);
                }
            }
            // The refresh runs only when the list had entries, but the stored record is deleted
            // even when the list is null or empty.
            adapter.notifyDataSetChanged();
        }
        //删除数据库数据
        BrowserDataStore.deleteHomeMark(data.getUrl(), null);
    }
}
