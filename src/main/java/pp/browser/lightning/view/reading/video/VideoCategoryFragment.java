/*
 * Shows one category of a video source as a three-column grid whose first, full-width row is a
 * placeholder video carrying the type, area and year filter lists. onCreate reads the category
 * index and source from the arguments and calls the presenter's saveVideoData, and
 * onCategoriesLoaded then fills the placeholder's lists and picks the first entry of each.
 * loadVideos(true) starts a refresh through the endless scroll listener, which builds each page
 * request from the current selections and hands the response or URL to the presenter's matchVideo.
 * Results come back through onVideosLoaded, which replaces or extends the shared items list and
 * keeps scrollListener.page in step.
 */
package pp.browser.lightning.view.reading.video;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import app.browser.lightning.AppUtils;
import pp.browser.lightning.adapter.VideoCategoryListAdapter;
import pp.browser.lightning.common.view.RecyclerFragment;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.bean.CategoryTagParcel;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import app.browser.lightning.UiUtils;
import app.browser.lightning.VideoWebSourcePresenter;
import app.browser.lightning.VideoWebService;
import app.browser.lightning.ListenerCallback;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import pp.browser.lightning.widget.listener.EndlessOnScrollListener;

import retrofit2.Call;

/**
 * 视频分类列表：首项为分类筛选（类型、地区、年份），其后为视频网格。
 */
public class VideoCategoryFragment extends RecyclerFragment implements ListenerCallback {
    public static final int FIRST_PAGE = 0;

    /**
     * Always kept at index 0 of items: each first-page result clears the list and puts it back
     * before new videos are added.
     */
    public VideoParcel placeholderVideo = new VideoParcel();//占位使用
    /**
     * These start as empty parcels and are replaced by onCategoriesLoaded or onCategoryChanged;
     * createCall and createParcel read them each time a page is requested.
     */
    public CategoryTagParcel selectedType = new CategoryTagParcel();
    public CategoryTagParcel selectedArea = new CategoryTagParcel();
    public CategoryTagParcel selectedYear = new CategoryTagParcel();
    public VideoCategoryListAdapter listAdapter;

    // 上一次加载到的视频，用于判断是否重复
    public List<VideoParcel> loadedVideos = new ArrayList<>();
    /**
     * Read from the "key_integer" argument and passed to every presenter call.
     */
    public int categoryIndex;

    public WebSourceVideoData videoSource;
    public boolean typeChosen;//类型列表已加载

    public GridLayoutManager gridLayoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no source nothing is set up, so scrollListener stays unset.
        if (videoSource == null)
            return;

        // Turning off item animation makes the full notifyDataSetChanged refreshes redraw without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        gridLayoutManager = new GridLayoutManager(activity, 3);  // grid网格数据加载
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The filter header takes a whole row and each video one cell, so positions 1–3
                // fill the first row and positions 4–6 fill the second.
                return position == 0? 3 : 1;  //spanCount为3
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        VideoCategoryListAdapter adapter = new VideoCategoryListAdapter(items, activity, selectedType, selectedArea, selectedYear, videoSource);
        adapter.fragmentListener = new CategoryTagListener() {
            // 切换分类(类型，地区，年份等)
            @Override
            public void onCategoryChanged(CategoryTagParcel type, CategoryTagParcel area, CategoryTagParcel year) {
                // The new tags are stored before the reload, so the requests it triggers already
                // use them.
                selectedType = type;
                selectedArea = area;
                selectedYear = year;
                mRecyclerView.smoothScrollToPosition(0);
                loadVideos(true);
            }
        };
        adapter.listener = new VideoClickHolder() {
        };
        adapter.fragmentHolder = new FragmentHolder() {
        };
        listAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPx(8)));

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(true);
            }
        });

        mRecyclerView.addOnScrollListener(scrollListener = new EndlessOnScrollListener<VideoParcel>() {
            @Override
            public void onBodyLoaded(final ResponseBody body, int page) {
                try {
                    // setPage is called only when matchVideo returns true; otherwise the listener
                    // keeps its page value.
                    if (((VideoWebService) presenter).matchVideo(categoryIndex, body.string(), page, videoSource))
                        setPage(page);
                } catch (IOException e) {
                    e.printStackTrace();
                    ((VideoWebService) presenter).matchVideo(categoryIndex, "", page, videoSource);
                }
            }

            @Override
            public void onUrlResult(final String url, int page) {
                ((VideoWebService) presenter).matchVideo(categoryIndex, url, page, videoSource);
            }

            @Override
            public void onError(Throwable e, int page) {
                ((VideoWebService) presenter).matchVideo(categoryIndex, "", page, videoSource);
            }

            @Override
            public Call<ResponseBody> createCall(int page) {
                return ((VideoWebService) presenter).fetchWebSource(categoryIndex, selectedType,
                        selectedArea, selectedYear, page, videoSource);
            }

            @Override
            public UseWebViewReqParcel createParcel(int page) {
                // Builds the same request as createCall, but as a parcel for the WebView route.
                return ((VideoWebService) presenter).createRequest(activity, categoryIndex, selectedType,
                        selectedArea, selectedYear, page, videoSource);
            }

            @Override
            public SwipeRefreshLayout getRefreshLayout() {
                return mRefreshLayout;
            }

            @Override
            public List<VideoParcel> getItems() {
                return items;
            }

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return VideoCategoryFragment.this.getLayoutManager();
            }

            @Override
            public RecyclerView.Adapter getAdapter() {
                return VideoCategoryFragment.this.getAdapter();
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        return new VideoWebSourcePresenter();
    }

    // 加载视频(一般重置/重新设置adapter.notifyDataSetChanged)
    public final void loadVideos(boolean reload) {
        // Calls made before the view exists are ignored, including those from setUserVisibleHint.
        if (!viewCreated)
            return;
        if (reload) {
            // 隐藏重试视图
            setRetryShown(false, null);
            if (!mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(true);
            // Until a non-empty type list has arrived, each reload calls saveVideoData again
            // before refreshing.
            if (!typeChosen)
                ((VideoWebService) presenter).saveVideoData(categoryIndex, videoSource);
            scrollListener.refresh();
        }
    }

    @Override
    public void onCategoriesLoaded(int categoryIndex,
                                   List<CategoryTagParcel> typeList, List<CategoryTagParcel> areaList, List<CategoryTagParcel> yearList) {
        // The placeholder is flagged as a category row, and it carries the filter lists to the
        // adapter's header.
        placeholderVideo.setCategory(true);
        placeholderVideo.setAreaList(areaList);
        placeholderVideo.setYearList(yearList);
        placeholderVideo.setTypeList(typeList);
        // An empty list keeps the previous selection, and typeChosen is set only when there is at
        // least one type.
        if (!typeList.isEmpty()) {
            selectedType = typeList.get(0);
            typeChosen = true;
        }
        if (!areaList.isEmpty())
            selectedArea = areaList.get(0);
        if (!yearList.isEmpty())
            selectedYear = yearList.get(0);
    }

    /**
     * 处理加载到的视频列表；error为0时按首页刷新处理。
     */
    @Override
    public void onVideosLoaded(boolean reload, List<VideoParcel> videos, String filePath, int error) {
        // userVisible is set on any result, so setUserVisibleHint will not start another initial
        // load.
        scrollListener.finishRefresh();
        userVisible = true;
        // An empty batch takes the page back by one so the next scroll asks for that page again.
        if (videos == null || videos.isEmpty())
            scrollListener.page--;//如果数据为空
        // 首页已有数据且本次没有新数据时，不改动列表
        if (error != 0 || items.isEmpty() || (videos != null && !videos.isEmpty())) {
            if (videos != null && !videos.isEmpty()) {
                // When isSamePlaylist reports that the batch matches the previous one, the page is
                // taken back by one and nothing is added. For example, if page 2 returns the same
                // 20 videos as page 1, the page goes back and the grid stays at 21 items.
                if (AppUtils.isSamePlaylist(loadedVideos, videos)) {
                    scrollListener.page--;
                    return;
                }
                // The batch is saved so that the next response can be compared against it.
                loadedVideos.clear();
                loadedVideos.addAll(videos);

                if (error == 0) {
                    // 若是首页刷新，请清除所有数据
                    items.clear();
                    items.add(placeholderVideo);
                }
                // 将网络加载的影视数据加入items
                items.addAll(videos);
                listAdapter.setItems(items);
                listAdapter.notifyDataSetChanged();

            } else if (error == 0) {
                // 若是首页刷新，请清除所有数据
                loadedVideos.clear();
                // A first-page result with no videos leaves only the placeholder, so the filter
                // header stays usable.
                items.clear();
                items.add(placeholderVideo);
                listAdapter.setItems(items);
                listAdapter.notifyItemRangeChanged(1, listAdapter.getItemCount());
            }
        }
        // The retry view appears only for a first-page result that leaves the adapter with no
        // items; its retry does a full reload.
        if (listAdapter.getItemCount() == 0 && error == 0)
            setRetryShown(true, new RetryListener() {
                @Override
                public void onRetry() {
                    loadVideos(true);
                }
            });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These keys must match the ones written in newInstance.
            categoryIndex = arguments.getInt("key_integer");
            videoSource = getArguments().getParcelable("key_parcel");
        }
        if (videoSource == null)
            return;

        ((VideoWebService) presenter).saveVideoData(categoryIndex, videoSource);
    }

    public static VideoCategoryFragment newInstance(int categoryIndex,
                                                    WebSourceVideoData videoSource) {
        VideoCategoryFragment categoryFragment = new VideoCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("key_integer", categoryIndex);
        args.putParcelable("key_parcel", videoSource);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load starts only when the fragment becomes visible before any result has arrived.
        // Otherwise it passes false, which does nothing.
        loadVideos(isVisibleToUser && !userVisible);
    }

    /**
     * Told by the adapter's tag rows when the type, area or year selection changes.
     */
    public interface CategoryTagListener extends VideoCategoryListAdapter.FragmentListener {
        void onCategoryChanged(CategoryTagParcel type, CategoryTagParcel area, CategoryTagParcel year);
    }

    /**
     * Gives the adapter's video rows this fragment.
     */
    public class VideoClickHolder implements VideoCategoryListAdapter.CategoryListener {
        /**
         * Exposes the enclosing fragment to the adapter's video rows.
         */
        public final VideoCategoryFragment fragment = VideoCategoryFragment.this;
    }

    /**
     * Gives the adapter's header this fragment, whose grid it scrolls back to the top.
     */
    public class FragmentHolder implements VideoCategoryListAdapter.FragmentHolder {
        /**
         * Exposes the enclosing fragment to the adapter's header.
         */
        public final VideoCategoryFragment fragment = VideoCategoryFragment.this;
    }
}
