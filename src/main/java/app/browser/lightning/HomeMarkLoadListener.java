package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.adapter.HomeModernAdapter;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.view.homepage.ModernFragment;

/**
 * Receives the stored home marks for the modern grid and replaces the adapter's list with them.
 */
public class HomeMarkLoadListener implements FindMultiCallback<HomeMarkData> {
    public final ModernFragment fragment;

    public HomeMarkLoadListener(ModernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<HomeMarkData> list) {
        HomeModernAdapter adapter = fragment.adapter;
        // A null result shows an empty grid.
        adapter.items.clear();
        if (list != null) {
            adapter.items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
