/*
 * Pages data into a RecyclerView as the user scrolls near the end. When the subclass supplies a
 * request parcel, the next page is loaded in an off-screen WebView. Otherwise a Retrofit call is
 * enqueued, or loading simply ends when neither is given. page counts the pages already accepted,
 * and each request asks for page + 1. loading blocks overlapping requests. lastRequestTime stamps
 * the newest request, so a response started before a refresh or a newer request is dropped.
 * Subclasses supply the layout manager, adapter, item list and refresh layout.
 */
package pp.browser.lightning.widget.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.util.EncodingUtils;

import app.browser.lightning.BrowserApp;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.view.reading.video.VideoIndexFragment.NoAutoLoadMarker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BasicOnScrollListener<I> extends RecyclerView.OnScrollListener {

    /**
     * While true, onScrolled starts no request. finishRefresh and the failure and no-source paths
     * in requestPage clear it.
     */
    public boolean loading = false;
    /**
     * Loading starts once the first visible item comes within this many items of the last
     * screenful.
     */
    public int visibleThreshold = 5;
    /**
     * Zero after refresh, so the first request asks for page 1.
     */
    public int page = 0;

    public long lastRequestTime;

    public void onError(Throwable e, int pageIndex) {
    }

    public void onBodyLoaded(ResponseBody result, int pageIndex) {
    }

    public abstract Call<ResponseBody> createCall(int pageIndex);

    public void onUrlResult(String url, int pageIndex) {
    }

    public void finishRefresh() {
        loading = false;
        getRefreshLayout().setRefreshing(false);
    }

    public abstract UseWebViewReqParcel createParcel(int pageIndex);

    /**
     * Both createCall and createParcel run on every request, but the parcel wins whenever it is
     * non-null. The hooks receive currentPage, which is one less than the index passed to the
     * factories: from page 0 the factories get 1 and onBodyLoaded gets 0.
     */
    public final void requestPage(final long requestTime) {
        final int currentPage = page;
        final Call<ResponseBody> call = createCall(currentPage + 1);
        final UseWebViewReqParcel parcel = createParcel(currentPage + 1);
        if (parcel != null) {
            int lastRequestPage = currentPage;
            // currentPage was just read from page, so in practice this returns only when a newer
            // request has re-stamped lastRequestTime.
            if (requestTime != lastRequestTime || lastRequestPage != page) {
                return;
            }
            // On this path page advances before the page loads. On the Retrofit path it advances
            // only once a response is accepted.
            page++;
            final Activity context = parcel.getContext();
            String url = parcel.getUrl();
            String userAgentString = parcel.getUserAgent();
            String searchPostData = parcel.getSearchPostData();
            final WebView webView = new WebView(context);
            // An empty user agent in the parcel falls back to the app-wide default.
            webView.getSettings().setUserAgentString(
                TextUtils.isEmpty(userAgentString) ? BrowserApp.userAgent
                    : userAgentString);
            // 注册一个js接口类
            webView.addJavascriptInterface(new HtmlOutputBridge(this, webView, context,
                currentPage, null), "HTMLOUT");
            //是否启用JS脚本运行
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSavePassword(true);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setTextZoom(100);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings()
                .setGeolocationDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());
            webView.getSettings().setGeolocationEnabled(true);
            // The client and the JS bridge both get the pre-increment page index, so their results
            // map back to the right hook call.
            webView.setWebViewClient(new PageLoadClient(this, context, webView, currentPage));
            // WebView timers are global to the process, so they are resumed in case another
            // WebView paused them.
            webView.resumeTimers();

            // No post data means a plain GET. Otherwise the data is encoded to bytes and sent as a
            // POST body.
            if (TextUtils.isEmpty(searchPostData)) {
                webView.loadUrl(url);
            } else {
                webView.postUrl(url, EncodingUtils.getBytes(searchPostData, "base64"));
            }
        } else if (call != null) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The response is dropped if a refresh or a newer request changed the stamp or
                    // the page. For example, if refresh resets page from 3 to 0 while a call is
                    // still running, the late response for page 3 is ignored.
                    if (requestTime != lastRequestTime || currentPage != page) {
                        return;
                    }
                    page++;
                    try {
                        // loading stays true after a success. In this class it is cleared only by
                        // finishRefresh or the failure path.
                        onBodyLoaded(response.body(), currentPage);
                    } catch (Throwable e) {
                        // Exceptions thrown by onBodyLoaded go through onFailure, so they also end
                        // loading and reach onError.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    loading = false;
                    getRefreshLayout().setRefreshing(false);
                    BasicOnScrollListener.this.onError(t, currentPage);
                }
            });
        } else {
            // With no source for the next page, loading ends at once.
            loading = false;
            getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Jumps to a page; the request that follows asks for page + 1.
     */
    public void setPage(int page) {
        this.page = page;
        loading = true;
        lastRequestTime = System.currentTimeMillis();
        requestPage(lastRequestTime);
    }

    public void refresh() {
        loading = false;
        visibleThreshold = 5;
        page = 0;
        // Items are cleared and the adapter is told before the new request, so no later insert
        // lands on stale positions.
        int removeSize = getItems().size();
        if (removeSize > 0) {
            getItems().clear();
            getAdapter().notifyItemRangeRemoved(0, removeSize);
        }
        loading = true;
        lastRequestTime = System.currentTimeMillis();
        requestPage(lastRequestTime);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (loading) {
            return;
        }
        boolean needNotify = false;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Without a layout manager the position is unknown, so no load is triggered.
        if (layoutManager != null) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = 0;
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] out = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstVisibleItemPositions(null);
                // For a staggered grid only the first span's position is used.
                firstVisibleItem = out[0];
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItem = ((GridLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            }
            // For example, with 20 items, 6 on screen and the first visible at 10, 14 <= 15
            // triggers a load.
            needNotify = totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold;
        }
        // Subclasses carrying NoAutoLoadMarker never load on scroll; only refresh or setPage fetch
        // pages for them.
        if (needNotify && !(this instanceof NoAutoLoadMarker)) {
            lastRequestTime = System.currentTimeMillis();
            requestPage(lastRequestTime);
            loading = true;
        }
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract RecyclerView.Adapter getAdapter();

    public abstract List<I> getItems();

    public abstract SwipeRefreshLayout getRefreshLayout();

}
