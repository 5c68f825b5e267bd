/*
 * Runs a comic tab that only shows the empty-list hint; no code here fills items. The hint is set
 * when the tab turns visible while empty after its view is created, in initData when the boolean
 * argument is true, and on a main-thread "comic" collection event. No presenter is created, and
 * refresh is disabled at setup.
 */
package pp.browser.lightning.view.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.IPresenter;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.event.CollectionEvent;

public class CollectComicFragment extends RecyclerFragment<GalleryData, RecyclerView.LayoutManager, IPresenter> {


    /**
     * Taken from "key_boolean" in the arguments; true means the hint is set during initData.
     */
    public boolean argFlag;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is set only once the view exists and the tab is both visible and still empty.
        if (viewCreated && isVisibleToUser && items.isEmpty()) {
            showEmptyHint();
        }
    }

    public final void showEmptyHint() {
        setRetryMessageShown(true, "空空如也",null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires an arguments Bundle to have been attached to the fragment.
        argFlag = getArguments().getBoolean("key_boolean");
        disableRefresh();
        if (argFlag) {
            showEmptyHint();
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectionEvent event) {
        // Only the "comic" type triggers the hint; the comparison throws if getType returns null.
        if (event.getType().equals("comic")) {
            showEmptyHint();
        }
    }
}
