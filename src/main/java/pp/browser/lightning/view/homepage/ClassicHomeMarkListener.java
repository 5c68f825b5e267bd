package pp.browser.lightning.view.homepage;

import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.PopupMenus;
import pp.browser.lightning.adapter.HomeClassicAdapter;
import pp.browser.lightning.data.database.HomeMarkData;

public class ClassicHomeMarkListener implements PopupMenus.HomeMarkCallback {

    public final ClassicFragment.ClassicFragmentCallback fragment;

    public ClassicHomeMarkListener(ClassicFragment.ClassicFragmentCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomeMarkDelete(HomeMarkData data) {
        // Every item with a matching URL is removed. The database delete below runs even if the
        // adapter list is null or empty.
        HomeClassicAdapter adapter = this.fragment.classicFragment.adapter;
        if (adapter.items != null && !adapter.items.isEmpty()) {
            // Going backward means remove never shifts an index still to be checked. Size 3 starts
            // at 2 and ends at 0.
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
