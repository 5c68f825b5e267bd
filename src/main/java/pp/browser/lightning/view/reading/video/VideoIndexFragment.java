/*
 * Shows a vertical list of video entries for one web source, read from the fragment arguments
 * under "key_parcel". Loading runs through an EndlessOnScrollListener whose callbacks pass to the
 * presenter, cast to WebSourceVideoService: it builds the request or call, and the downloaded
 * text, or an empty string on failure, goes to matchSource with the page number. Results come back
 * through showVideoList, which ends the refresh, replaces the adapter's data and offers a retry
 * when the first page yields nothing. The loaded flag makes the automatic loads from initData and
 * setUserVisibleHint happen only until the first result; pull-to-refresh and retry always reload.
 */
package pp.browser.lightning.view.reading.video;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import app.browser.lightning.BrowserApp;
import pp.browser.lightning.adapter.VideoIndexListAdapter;
import pp.browser.lightning.common.view.RecyclerFragment;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.bean.VideoIndexParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import app.browser.lightning.SimpleWebSourcePresenter;
import app.browser.lightning.WebSourceVideoService;
import app.browser.lightning.VideoIndexView;
import pp.browser.lightning.widget.listener.EndlessOnScrollListener;

import retrofit2.Call;

public class VideoIndexFragment extends RecyclerFragment<VideoIndexParcel, LinearLayoutManager, IPresenter> implements VideoIndexView{

    /**
     * Page number of the first load; an empty result on this page is what brings up the retry
     * view.
     */
    public static final int INITIAL_PAGE = 0;
    public WebSourceVideoData sourceData;
    public VideoIndexListAdapter adapter;
    public List<VideoIndexParcel> videoList;
    /**
     * Set by the first showVideoList call and kept on the fragment, so a recreated view does not
     * reload automatically.
     */
    public boolean loaded = false;

    public VideoIndexFragment() {
        super();
        videoList = new ArrayList<>();
    }

    /**
     * Creates the presenter.
     *
     * @return the presenter
     */
    @Override
    public IPresenter createPresenter() {
        return new SimpleWebSourcePresenter();
    }

    /**
     * Ignored until the fragment's view is created, and does nothing unless force is true.
     */
    public final void refreshList(boolean force) {
        if (!viewCreated) return;
        // 仅第一次或者出错要主动刷新
        if (force) {
            // The retry view is hidden before the new load so it does not stay over the list while
            // the reload runs.
            setRetryShown(false, null);
            // When a swipe started the refresh the spinner is already showing, so it is only
            // switched on for programmatic refreshes.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
            // The reload itself is handled by the scroll listener that initData installs.
            scrollListener.refresh();
        }
    }

    /**
     * Override this method to perform any initialisation tasks for the type of fragment
     *
     * @param instance the instance bundle
     */
    @Override
    public void initData(Bundle instance) {
        // Without a source parcel the method returns before creating the adapter, so adapter stays
        // null; onPause and onResume check for that.
        sourceData = getArguments().getParcelable("key_parcel");
        if (sourceData == null) return;
        mRecyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoIndexListAdapter(activity, new ArrayList<>(), sourceData);
        mRecyclerView.setAdapter(adapter);
        if (!BrowserApp.staticConstant.isReward()) {
            TextUtils.isEmpty("");
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList(true);
            }
        });

        EndlessOnScrollListener endlessOnScrollListener = new EndlessOnScrollListener<VideoIndexParcel>() {
            @Override
            public UseWebViewReqParcel createParcel(int page) {
                return ((WebSourceVideoService) presenter)
                        .buildRequest(activity, sourceData);
            }

            @Override
            public void onUrlResult(String url, int page) {
                ((WebSourceVideoService) presenter).matchSource(url, page, sourceData);
            }

            @Override
            public void onBodyLoaded(ResponseBody body, int page) {
                // body.string() reads the whole response and can throw IOException; the page is
                // advanced only when matchSource reports a new source, so otherwise setPage is not
                // called.
                try {
                    boolean haveNewSource = ((WebSourceVideoService) presenter)
                            .matchSource(body.string(), page, sourceData);
                    if (haveNewSource) {
                        setPage(page);
                    }
                } catch (IOException e) {
                    // On a read failure an empty string is matched, the same path onError takes,
                    // so the presenter handles the page as an empty result.
                    e.printStackTrace();
                    ((WebSourceVideoService) presenter).matchSource("", page, sourceData);
                }
            }

            @Override
            public void onError(Throwable t, int page) {
                ((WebSourceVideoService) presenter).matchSource("", page, sourceData);
            }

            @Override
            public Call<ResponseBody> createCall(int page) {
                // As with createParcel, the call depends only on sourceData and not on the page.
                return ((WebSourceVideoService) presenter).fetchSource(sourceData);
            }

            @Override
            public SwipeRefreshLayout getRefreshLayout() {
                return mRefreshLayout;
            }

            @Override
            public List<VideoIndexParcel> getItems() {
                return items;
            }

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return VideoIndexFragment.this.getLayoutManager();
            }

            @Override
            public RecyclerView.Adapter getAdapter() {
                return VideoIndexFragment.this.getAdapter();
            }
        };
        // The listener is stored in scrollListener as well, because refreshList and showVideoList
        // call it.
        mRecyclerView.addOnScrollListener(scrollListener = endlessOnScrollListener);

        // Loads only if nothing has been shown yet, e.g. a first creation gives refreshList(true)
        // while a view recreated after a result gives refreshList(false).
        refreshList(!loaded);
    }

    @Override
    public void showVideoList(boolean changed, List<VideoIndexParcel> videoList, String url, int page) {
        scrollListener.finishRefresh();
        loaded = true;
        this.videoList = videoList;
        // A non-empty adapter keeps its old data when the new list is empty, e.g. ten shown rows
        // plus an empty result still leave ten rows; an empty adapter always takes the new list.
        if (adapter.getItemCount() == 0 || !this.videoList.isEmpty()) {
            adapter.setDataSet(this.videoList);
        }
        // Retry appears only when nothing is shown after the first page; an empty later page
        // leaves the list as it is.
        if (adapter.getItemCount() == 0 && page == INITIAL_PAGE) {
            setRetryShown(true, new RetryListener() {
                @Override
                public void onRetry() {
                        refreshList(true);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setPaused(true);
            // Only the row at position 0 is rebound, so the paused state is picked up by the first
            // item alone.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed() && adapter != null) {
            adapter.setPaused(false);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible loads only if nothing has loaded yet; being hidden passes false, which
        // does nothing.
        refreshList(isVisibleToUser && !loaded);
    }

    /**
     * A scroll listener that implements this loads further pages only when asked, not on scroll.
     */
    public interface NoAutoLoadMarker {
    }
}
