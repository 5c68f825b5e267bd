package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.adapter.HomeClassicAdapter;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.view.homepage.ClassicFragment;

/**
 * Receives the stored home marks for the classic grid and replaces the adapter's list with them.
 */
public class HomeMarkLoadCallback implements FindMultiCallback<HomeMarkData> {
    public final ClassicFragment fragment;

    public HomeMarkLoadCallback(ClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<HomeMarkData> list) {
        HomeClassicAdapter adapter = fragment.adapter;
        // A null result shows an empty grid.
        adapter.marks.clear();
        if (list != null) {
            adapter.marks.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
