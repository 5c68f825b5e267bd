/*
 * Shows one web reading source's gallery as a three-column grid that keeps loading pages as the
 * user scrolls. initData reads a WebReadingData from the arguments, wires the adapter,
 * pull-to-refresh and an EndlessOnScrollListener, then calls refreshData. refreshData first needs
 * a WebSourceGalleryData: it looks one up in the local store, and if the stored one is missing or
 * older than the reading data, it hands the code url to the presenter. onSourceLoaded then stores
 * the source and calls refreshData again. Pages delivered to onGalleryLoaded are appended to the
 * items list the adapter shares. When the list is still empty after a failure, a retry panel
 * replaces the grid.
 */
package pp.browser.lightning.view.reading.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import okhttp3.ResponseBody;

import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.GalleryListView;
import app.browser.lightning.GalleryPageLoader;
import app.browser.lightning.GalleryService;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import pp.browser.lightning.adapter.GalleryListAdapter;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import pp.browser.lightning.widget.listener.EndlessOnScrollListener;

import retrofit2.Call;

public class GalleryListFragment extends RecyclerFragment implements GalleryListView {

    public static final int defaultFlag = 0;

    @BindView(R.id.view_progress)
    public ProgressBar viewProgress;
    @BindView(R.id.view_retry)
    public LinearLayout viewRetry;
    /**
     * The retry panel shown instead of the refresh layout when nothing is listed. ivError, tvRetry
     * and tvRetry2 inside it are set by the same two-way branch in onError, onSourceLoaded and
     * onGalleryLoaded.
     */
    @BindView(R.id.layout_ing_retry)
    public RelativeLayout layoutIngRetry;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_retry2)
    public TextView tvRetry2;

    //数据信息
    public GalleryListAdapter adapter;
    /**
     * The reading source passed in the arguments under "key_parcel". Its code selects the stored
     * source, and its version decides whether that stored copy is recent enough.
     */
    public WebReadingData readingData;
    /**
     * The source used to build page requests. It is null until the store lookup or onSourceLoaded
     * supplies it, and createCall returns null while it is null.
     */
    public WebSourceGalleryData webSourceData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no parcel, the method returns before the adapter, listeners or first load are set
        // up, so the grid stays empty.
        readingData = getArguments().getParcelable("key_parcel");
        if (readingData == null) {
            return;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter is given the base class's items list, so appending to items in
        // onGalleryLoaded is what feeds the grid. A tap opens the detail screen with that item and
        // a source; long clicks do nothing.
        adapter = new GalleryListAdapter(items, activity, false, new GalleryListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GalleryData galleryData, WebSourceGalleryData webSourceData) {
                IntentLauncher.openGalleryDetail(activity, galleryData, webSourceData, false);
            }

            @Override
            public void onItemLongClick(View view, int position, GalleryData data) {
            }
        });
        adapter.adListener = new GalleryListFragmentRef() {
            @Override
            public void success(int position, int width, int height) {
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Five dp are converted to pixels for the gaps between grid cells.
        GridSpanDecoration spaceItemDecoration = new GridSpanDecoration(UiUtils.dpToPx(5));
        mRecyclerView.addItemDecoration(spaceItemDecoration);

        // Pull-to-refresh takes the same path as the first load and the retry button.
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        };
        mRefreshLayout.setOnRefreshListener(refreshListener);

        //数据列表加载更多回调
        EndlessOnScrollListener<GalleryData> listener = new EndlessOnScrollListener<GalleryData>() {

            @Override
            public SwipeRefreshLayout getRefreshLayout() {
                return GalleryListFragment.this.mRefreshLayout;
            }

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return GalleryListFragment.this.getLayoutManager();
            }

            @Override
            public RecyclerView.Adapter getAdapter() {
                return GalleryListFragment.this.getAdapter();
            }

            @Override
            public List<GalleryData> getItems() {
                return items;
            }

            @Override
            public UseWebViewReqParcel createParcel(int page) {
                return null;
            }

            @Override
            public void onUrlResult(String url, int page) {

            }

            /**
             * 创建网络请求
             */
            @Override
            public Call<ResponseBody> createCall(int page) {
                // Without a source no request can be built, so no call is returned for this page.
                if (webSourceData == null) {
                    return null;
                }
                // The cast requires the presenter made in createPresenter to be a GalleryService.
                return ((GalleryService) presenter).fetchGallery(webSourceData, page);
            }

            /**
             * 响应加载结束
             * @param body 响应
             */
            @Override
            public void onBodyLoaded(ResponseBody body, int page) {
                ((GalleryService) presenter).saveResponse(body, page, webSourceData);
            }

            @Override
            public void onError(Throwable e, int page) {
                // The retry panel replaces the grid only when nothing is listed yet. If a later
                // page fails, the rows already shown stay visible.
                if (GalleryListFragment.this.adapter.getItemCount() == 0) {
                    layoutIngRetry.setVisibility(View.VISIBLE);
                    // Sources flagged isNeedVPN get one error image plus the extra hint line.
                    // Other sources get a different image and message, with the hint line hidden.
                    if (webSourceData != null && webSourceData.isNeedVPN()) {
                        ivError.setImageResource(2131230842);
                        tvRetry.setText("\u8bf7\u6c42\u5931\u8d25");
                        tvRetry2.setVisibility(View.VISIBLE);
                        tvRetry2.setText("\u8bd5\u8bd5\u79d1\u5b66\u4e0a\u7f51");
                    } else {
                        ivError.setImageResource(2131230841);
                        tvRetry.setText("\u8bf7\u6c42\u5931\u8d25\uff0c\u70b9\u6211\u91cd\u8bd5");
                        tvRetry2.setVisibility(View.GONE);
                    }
                    GalleryListFragment.this.mRefreshLayout.setVisibility(View.GONE);
                }
            }
        };
        // Stored in the base class field so refreshData and onGalleryLoaded can restart and finish
        // it.
        this.scrollListener = listener;
        mRecyclerView.addOnScrollListener(listener);
        // The first load starts only after the adapter and listeners above are in place.
        refreshData();
    }

    @Override
    public IPresenter createPresenter() {
        // The page loader returned here is the object the GalleryService casts in this class
        // depend on.
        return new GalleryPageLoader();
    }

    /**
     * Either restarts paging with the known source or first resolves the source. Example: on first
     * open webSourceData is null, so the stored source for readingData's code is looked up. If
     * that source has version 2 and readingData has version 3, it is treated as stale, and the
     * code url goes to the presenter instead of paging starting.
     */
    public final void refreshData() {
        // A null refresh layout means there are no views to update, so the call does nothing.
        if (mRefreshLayout == null) {
            return;
        }
        if (webSourceData == null) {
            BrowserDataStore.findWebSourceGallery(readingData.getCode(), new FindCallback<WebSourceGalleryData>() {
                @Override
                public void onFinish(WebSourceGalleryData webSourceGalleryData) {
                    // The result comes back through a callback, so the views are checked again
                    // before use.
                    if (mRefreshLayout == null) {
                        return;
                    }
                    if (webSourceGalleryData == null || webSourceGalleryData.getVersion() < readingData.getVersion()) {
                        //没有最新的数据,需要重新加载url
                        mRefreshLayout.setRefreshing(true);
                        ((GalleryService) presenter).showError(readingData.getCodeUrl());
                        return;
                    }
                    // Caching the source here lets later refreshes skip the store lookup and take
                    // the direct path below.
                    webSourceData = webSourceGalleryData;
                    layoutIngRetry.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    // Keeps the adapter's source the same as the fragment's before paging
                    // restarts.
                    adapter.webSourceMode = webSourceData;
                    mRefreshLayout.setRefreshing(true);
                    if (scrollListener != null) {
                        scrollListener.refresh();
                    }
                }
            });
            // The code below runs only when the source was already known; the callback above
            // handles the other case.
            return;
        }

        // Any earlier retry panel is hidden and the grid is shown with its spinner before paging
        // restarts.
        layoutIngRetry.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(true);
        adapter.webSourceMode = webSourceData;
        if (scrollListener != null) {
            scrollListener.refresh();
        }
    }

    @Override
    public void onSourceLoaded(WebSourceGalleryData webSourceData) {
        if (webSourceData != null) {
            this.webSourceData = webSourceData;
            refreshData();
        } else {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setVisibility(View.GONE);
            layoutIngRetry.setVisibility(View.VISIBLE);
            if (this.webSourceData != null && this.webSourceData.isNeedVPN()) {
                ivError.setImageResource(2131230842);
                tvRetry.setText("\u8bf7\u6c42\u5931\u8d25");
                tvRetry2.setVisibility(View.VISIBLE);
                tvRetry2.setText("\u8bd5\u8bd5\u79d1\u5b66\u4e0a\u7f51");
            } else {
                ivError.setImageResource(2131230841);
                tvRetry.setText("\u8bf7\u6c42\u5931\u8d25\uff0c\u70b9\u6211\u91cd\u8bd5");
                tvRetry2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGalleryLoaded(boolean success, List<GalleryData> list, String url, int page) {
        // The listener's refresh state ends before the new rows are added.
        scrollListener.finishRefresh();

        // The adapter's galleryItems list is filled only while it is empty, which means with the
        // first batch delivered. Later pages go only into items.
        if (adapter.galleryItems != null && adapter.galleryItems.isEmpty()) {
            adapter.galleryItems.addAll(list);
        }
        // Rows are appended, never replaced. With 30 rows shown and 30 new ones, start is 30 and
        // positions 30 to 59 are reported as inserted. An empty list inserts nothing.
        int start = items.size();
        items.addAll(list);
        getAdapter().notifyItemRangeInserted(start, list.size());

        // If no rows exist even after appending, the retry panel replaces the grid, using the same
        // source-dependent text as onError.
        if (adapter.getItemCount() == 0) {
            layoutIngRetry.setVisibility(View.VISIBLE);
            if (webSourceData != null && webSourceData.isNeedVPN()) {
                ivError.setImageResource(2131230842);
                tvRetry.setText("\u8bf7\u6c42\u5931\u8d25");
                tvRetry2.setVisibility(View.VISIBLE);
                tvRetry2.setText("\u8bd5\u8bd5\u79d1\u5b66\u4e0a\u7f51");
            } else {
                ivError.setImageResource(2131230841);
                tvRetry.setText("\u8bf7\u6c42\u5931\u8d25\uff0c\u70b9\u6211\u91cd\u8bd5");
                tvRetry2.setVisibility(View.GONE);
            }
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The retry panel's button reruns refreshData, which shows the grid again once a source is
     * available.
     */
    @OnClick({R.id.view_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_retry:
                refreshData();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The adapter's ad listener as it reports a loaded cover with the view's laid-out size.
     */
    public interface GalleryListFragmentRef extends GalleryListAdapter.GalleryItemCallback {
        void success(int position, int width, int height);
    }
}
