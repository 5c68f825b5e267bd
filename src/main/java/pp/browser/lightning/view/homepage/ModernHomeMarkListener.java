/*
 * Handles deletion of a home mark from the modern home page's popup menu. The callback reaches the
 * modern adapter through the item listener, removes every item whose URL matches the deleted mark,
 * refreshes the list, and then deletes the stored record by that URL.
 */
package pp.browser.lightning.view.homepage;

import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.PopupMenus;
import pp.browser.lightning.adapter.HomeModernAdapter;
import pp.browser.lightning.data.database.HomeMarkData;

public class ModernHomeMarkListener implements PopupMenus.HomeMarkCallback {

    public final ModernFragment.ItemListener fragment;

    public ModernHomeMarkListener(ModernFragment.ItemListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(HomeMarkData data) {
        HomeModernAdapter adapter = this.fragment.fragment.adapter;
        if (adapter.items != null && !adapter.items.isEmpty()) {
            // Counts down from the end so that each removal leaves the indices still to be visited
            // unchanged. For a list of five with matches at 1 and 3, index 3 goes first and then
            // index 1.
            for (int i = adapter.items.size(), index = i - 1; index >= 0; index--) {
                if (adapter.items.get(index).getUrl().equals(data.getUrl())) {
                    adapter.items.remove(index);
                }
            }
            adapter.notifyDataSetChanged();
        }

        //删除数据库数据
        BrowserDataStore.deleteHomeMark(data.getUrl(), null);
    }
}
