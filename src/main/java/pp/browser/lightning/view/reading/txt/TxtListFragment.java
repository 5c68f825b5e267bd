/*
 * Shows the text entries of one reading source as a pull-to-refresh list that pages on scroll.
 * initData takes the WebReadingData from the arguments, wires the adapter, refresh layout and
 * scroll listener, then calls refreshData. refreshData resolves webSourceData from the local
 * store, or has the presenter load it from the code url; a source that reaches showData is cached
 * and refreshData runs again. startLoad hands the source to the adapter and restarts the listener,
 * whose page calls come from buildPageCall and whose bodies go to parseTxtBody. Parsed rows come
 * back through showResult into the shared items list.
 */
package pp.browser.lightning.view.reading.txt;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import okhttp3.ResponseBody;

import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.ITxtListPresenter;
import app.browser.lightning.ITxtListView;
import app.browser.lightning.R;
import app.browser.lightning.WebSourceTxtPresenter;
import pp.browser.lightning.adapter.TxtListAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.data.bean.TxtParcel;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.widget.listener.EndlessOnScrollListener;

import retrofit2.Call;

/**
 * Text list for one reading source. It first resolves the stored txt source record for
 * readingData, then pages through its list url with the scroll listener. A tapped item opens
 * TxtDetailActivity through the adapter. When nothing has loaded, it swaps the list for the retry
 * panel.
 */
public class TxtListFragment extends RecyclerFragment implements ITxtListView {

    /**
     * The last list page shown.
     */
    public static int pageIndex = 0;

    /**
     * The progress and retry views sit inside layoutIngRetry, the panel that takes the list's
     * place when nothing could be shown.
     */
    @BindView(R.id.view_progress)
    public ProgressBar viewProgress;
    @BindView(R.id.view_retry)
    public LinearLayout viewRetry;
    @BindView(R.id.layout_ing_retry)
    public RelativeLayout layoutIngRetry;

    //数据信息
    public TxtListAdapter adapter;
    /**
     * refreshData reads its code, code url and version without a null check, so any load must
     * follow a successful initData.
     */
    public WebReadingData readingData;
    /**
     * Stays null until a current record is found or loaded; once set, refreshData skips the store
     * lookup.
     */
    public WebSourceTxtData webSourceData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the parcel the fragment stays unconfigured and no load starts.
        readingData = getArguments().getParcelable("key_parcel");
        if (readingData == null) {
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares the items list with the scroll listener, so rows appended in
        // showResult show up in both.
        adapter = new TxtListAdapter(items, activity, false, new TxtListFragmentListener(this));
        mRecyclerView.setAdapter(adapter);

        // A pull repeats refreshData, reusing the cached source if one is set.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        //数据列表加载更多回调
        EndlessOnScrollListener<TxtParcel> listener = new EndlessOnScrollListener<TxtParcel>() {

            @Override
            public SwipeRefreshLayout getRefreshLayout() {
                return TxtListFragment.this.mRefreshLayout;
            }

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return TxtListFragment.this.getLayoutManager();
            }

            @Override
            public RecyclerView.Adapter getAdapter() {
                return TxtListFragment.this.getAdapter();
            }

            @Override
            public List<TxtParcel> getItems() {
                return items;
            }

            @Override
            public UseWebViewReqParcel createParcel(int page) {
                // Returns null, because this list builds its page requests through createCall
                // instead.
                return null;
            }

            /**
             * 创建网络请求
             */
            @Override
            public Call<ResponseBody> createCall(int page) {
                // Before the source resolves there is no list url to page, so no call is made.
                if (webSourceData == null) {
                    return null;
                }
                return ((ITxtListPresenter) presenter).buildPageCall(webSourceData, page);
            }

            /**
             * 响应加载结束，异步解析
             */
            @Override
            public void onBodyLoaded(ResponseBody body, int page) {
                ((ITxtListPresenter) presenter).parseTxtBody(body, page, webSourceData);
            }

            @Override
            public void onError(Throwable e, int page) {
                // Only an empty list swaps to the retry panel.
                if (TxtListFragment.this.adapter.getItemCount() == 0) {
                    showRetry();
                }
            }
        };
        // Kept in the field so startLoad can restart paging and showResult can end the refresh.
        this.scrollListener = listener;
        mRecyclerView.addOnScrollListener(listener);
        // The first load starts at once; the store lookup returns through the callback.
        refreshData();
    }

    @Override
    public IPresenter createPresenter() {
        return new WebSourceTxtPresenter();
    }

    /**
     * Does nothing once the views are unbound. With no cached source it looks the record up
     * asynchronously first, and loads it again from its code url when missing or outdated.
     */
    public final void refreshData() {
        if (mRefreshLayout == null) {
            return;
        }
        if (webSourceData == null) {
            BrowserDataStore.findWebSourceTxt(readingData.getCode(), new FindCallback<WebSourceTxtData>() {
                @Override
                public void onFinish(WebSourceTxtData webSourceTxtData) {
                    // A stored record with version 2 while readingData says 3 counts as outdated
                    // and is fetched again; equal versions keep the stored record.
                    if (webSourceTxtData == null || webSourceTxtData.getVersion() < readingData.getVersion()) {
                        //没有最新的数据,需要重新加载url
                        mRefreshLayout.setRefreshing(true);
                        ((ITxtListPresenter) presenter).loadWebSource(readingData.getCodeUrl());
                        return;
                    }
                    // Cached so later refreshes and retries go straight to startLoad.
                    webSourceData = webSourceTxtData;
                    startLoad();
                }
            });
            return;
        }
        startLoad();
    }

    public void startLoad() {
        // Swap the retry panel back to the list before loading, in case an earlier failure hid it.
        layoutIngRetry.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        // The adapter needs the same source record for the rows it shows.
        adapter.webSourceData = webSourceData;
        // The spinner runs until showResult calls finishRefresh or showRetry stops it.
        mRefreshLayout.setRefreshing(true);
        if (scrollListener != null) {
            scrollListener.refresh();
        }
    }

    /**
     * Stops the spinner and shows the retry view, not the progress view, inside the panel.
     */
    public void showRetry() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setVisibility(View.GONE);
        layoutIngRetry.setVisibility(View.VISIBLE);
        viewProgress.setVisibility(View.GONE);
        viewRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(WebSourceTxtData webSourceTxtData) {
        // A null result means the source could not be loaded, so there is nothing to page.
        if (webSourceTxtData != null) {
            this.webSourceData = webSourceTxtData;
            refreshData();
        } else {
            showRetry();
        }
    }

    @Override
    public void showResult(boolean success, List<TxtParcel> txtList, String text, int page) {
        // Ends the listener's refresh state before the new rows are added.
        scrollListener.finishRefresh();
        // Static, so the value is shared by every instance of this fragment.
        pageIndex = page;
        // New rows go after the existing ones.
        int start = items.size();
        items.addAll(txtList);
        // With 20 rows shown and 10 new ones, start is 20 and rows 20 to 29 are inserted.
        getAdapter().notifyItemRangeInserted(start, txtList.size());

        // A first page with no rows leaves the list empty, so the retry panel replaces it.
        if (adapter.getItemCount() == 0) {
            showRetry();
        }
    }

    @OnClick({R.id.view_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_retry:
                // Retrying goes through refreshData, so a missing source is looked up again before
                // any page loads.
                refreshData();
                break;
        }
    }

    /**
     * Item callback of TxtListFragment's adapter. The adapter opens the detail page from fragment's
     * context.
     */
    public static class TxtListFragmentListener implements TxtListAdapter.TxtItemCallback {

        /**
         * Held so the adapter can open the detail page from this fragment's context.
         */
        public final BaseFragment fragment;

        public TxtListFragmentListener(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }
}
