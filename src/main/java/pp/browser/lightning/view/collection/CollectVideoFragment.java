/*
 * Shows saved video collection records from LitePal in a vertical list, newest timestamp first.
 * loadData queries asynchronously, and its callback replaces items, passes the list to the adapter
 * through setItems and toggles the empty hint. Loading happens when the tab becomes visible while
 * empty after its view exists, during initData when the boolean argument is true, and on a "video"
 * collection event delivered on the main thread. The adapter is given a CollectVideoListener that
 * wraps this fragment.
 */
package pp.browser.lightning.view.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

import app.browser.lightning.IPresenter;
import pp.browser.lightning.adapter.CollectVideoListAdapter;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.data.event.CollectionEvent;

public class CollectVideoFragment extends RecyclerFragment<VideoCollectData, RecyclerView.LayoutManager, IPresenter> {

    public boolean argFlag;
    public CollectVideoListAdapter adapter;
    public static final int NO_INDEX = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips the query when the list already has entries, so returning to the tab does not
        // reload it.
        if (viewCreated && isVisibleToUser && items.isEmpty()) {
            loadData();
        }
    }

    public final void loadData() {
        FindMultiCallback<VideoCollectData> callBack = new FindMultiCallback<VideoCollectData>() {
            @Override
            public void onFinish(List<VideoCollectData> allAsync) {
                // A null result becomes an empty list so the hint is still updated.
                if (allAsync == null) allAsync = new ArrayList<>();
                items.clear();
                items.addAll(allAsync);
                // Depends on adapter having been assigned in initData before the callback runs.
                adapter.setItems(items);
                final boolean empty = allAsync.isEmpty();
                // Blank text hides the hint whenever at least one record came back.
                final String hint = empty ? "空空如也" : "";
                setRetryMessageShown(empty, hint,null);
            }
        };
        // Sorts by timestamp, descending; results arrive through the listener once the query
        // finishes.
        LitePal.order("timestamp desc").findAsync(VideoCollectData.class).listen(callBack);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        argFlag = getArguments().getBoolean("key_boolean");
        disableRefresh();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares the fragment's items list and reports actions through a listener that
        // holds this fragment.
        adapter = new CollectVideoListAdapter(activity, items, new CollectVideoListener(this));
        mRecyclerView.setAdapter(adapter);
        if (argFlag) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectionEvent event) {
        if (event.getType().equals("video")) {
            loadData();
        }
    }

    /**
     * The adapter's listener. CollectVideoListAdapter reads the fragment as owner and
     * CollectVideoItemListener as fragment; both are this fragment.
     */
    public static class CollectVideoListener implements CollectVideoListAdapter.OnVideoActionListener {
        public final CollectVideoFragment owner;
        public final CollectVideoFragment fragment;

        /**
         * The same fragment is stored in both fields, and the listener keeps it referenced for as
         * long as the adapter holds the listener.
         */
        public CollectVideoListener(CollectVideoFragment fragment) {
            owner = fragment;
            this.fragment = fragment;
        }
    }
}
