/*
 * Shows the video search results of one web source in one of two modes: the source's own search
 * page loaded in an embedded AgentWeb browser, or result pages fetched through the presenter and
 * shown as a three-column grid. The source settings either come from the arguments or are looked
 * up by sourceUrl, and the lookup reports back through onWebSourceLoaded. refreshWebSearch then
 * picks the mode and wires up its views. In web mode, loadWebSearch fills in the search URL and
 * sets siteHost, which the WebViewClient uses to decide which links it handles. In grid mode, an
 * endless scroll listener asks the presenter for pages, and the parsed lists come back through
 * onVideoListLoaded.
 */
package pp.browser.lightning.view.reading.video;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IUrlLoader;
import com.just.agentweb.NestedScrollAgentWebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.util.EncodingUtils;
import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.AppUtils;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.VideoSearchListAdapter;
import app.browser.lightning.BrowserDataStore;
import pp.browser.lightning.common.view.RecyclerFragment;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import app.browser.lightning.UiUtils;
import app.browser.lightning.UrlResolver;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.SearchContract;
import app.browser.lightning.VideoSearchTask;
import app.browser.lightning.VideoSearchView;
import app.browser.lightning.VideoSearchCallback;
import app.browser.lightning.VideoSearchFindCallback;
import app.browser.lightning.WebSourcePresenter;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;
import pp.browser.lightning.widget.listener.EndlessOnScrollListener;

import retrofit2.Call;

public class VideoSearchFragment extends RecyclerFragment implements VideoSearchCallback, VideoSearchView {

    @BindView(R.id.llyt_root)
    public LinearLayout llytRoot;
    @BindView(R.id.ll_web_search)
    public LinearLayout llytWebSearch;
    @BindView(R.id.rlyt_native_search)
    public RelativeLayout rlytNativeSearch;

    @BindView(R.id.mRefreshLayoutWeb)
    public SwipeRefreshLayout mRefreshLayoutWeb;

    @BindView(R.id.iv_web_go_detail)
    public ImageView ivWebGoDetail;
    @BindView(R.id.tv_web_go_detail)
    public TextView tvWebGoDetail;

    /**
     * When true, webSourceData comes straight from the arguments; when false, initData looks the
     * source up by sourceUrl.
     */
    public boolean useWebSource;
    public WebSourceVideoData webSourceData;
    public String sourceUrl;
    public String searchKeyword;
    public String sourceName;
    public VideoSearchListAdapter adapter;
    /**
     * Page index of a fresh search; onVideoListLoaded empties the shown items only for this page,
     * so later pages are appended.
     */
    public static final int FIRST_PAGE_INDEX = 0;

    public AgentWeb agentWeb;
    public NestedScrollAgentWebView webView;
    public String searchUrl;
    public String currentUrl;
    /**
     * Template for the POST body; loadWebSearch replaces "{search}" and "{page}" in it, and a
     * non-empty value makes every web search and reload a POST.
     */
    public String postData = "";
    public boolean postSearch;
    /**
     * When on, an in-site link tapped in the WebView opens the native detail screen; when off, it
     * loads in the WebView. The bar button flips it.
     */
    public boolean jumpParseEnabled; //跳转解析开启开关
    /**
     * Set once the AgentWeb has been built and the first page requested; onDestroyView clears it
     * so the next loadWebSearch builds the browser again.
     */
    public boolean loaded = false;
    /**
     * Asks the next loadWebSearch call on an already-built browser to stop and reload the first
     * result page; that call clears it again.
     */
    public boolean needReload;
    /**
     * Host of the current search page; while it is empty, the WebViewClient ignores every link tap
     * and page event.
     */
    public String siteHost = "";

    /**
     * Holds only the most recent batch of results, to spot a repeated batch; the full shown list
     * is items.
     */
    public List<VideoParcel> videoList = new ArrayList<>();
    public WebViewClient webViewClient = new WebViewClient() {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only http or https links whose text contains siteHost are acted on. Returning true
            // for every URL stops the WebView from navigating by itself, so any other link is not
            // loaded.
            if (request.getUrl().toString().startsWith("http") && !TextUtils.isEmpty(siteHost)
                    && request.getUrl().toString().contains(siteHost)) {
                if (jumpParseEnabled) {
                    // The source's search-link rule turns the tapped result URL into the detail
                    // URL passed to the detail screen.
                    String url = UrlUtils.matchDetailUrl(request.getUrl().toString(),
                            webSourceData.getRuleSearchLink());

                    IntentLauncher.openVideoDetail(activity, url, "", "",
                            webSourceData, webSourceData.getCode());
                } else {
                    view.loadUrl(request.getUrl().toString());
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same handling as the WebResourceRequest version, for calls that pass the URL as a
            // plain string.
            if (url.startsWith("http") && !TextUtils.isEmpty(siteHost)
                    && url.contains(siteHost)) {
                if (jumpParseEnabled) {
                    String siteUrl = UrlUtils.matchDetailUrl(url,
                            webSourceData.getRuleSearchLink());

                    IntentLauncher.openVideoDetail(activity, siteUrl, "", "",
                            webSourceData, webSourceData.getCode());
                } else {
                    view.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Keeps currentUrl on the page now shown, so pull-to-refresh reloads it. siteHost is
            // taken again from that URL, and this only happens when the URL already contains the
            // current host.
            if (!TextUtils.isEmpty(siteHost) && url.contains(siteHost)) {
                currentUrl = url;
                siteHost = UrlUtils.extractHost(url);

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!TextUtils.isEmpty(siteHost) && url.contains(siteHost)) {
                currentUrl = url;
                siteHost = UrlUtils.extractHost(url);
            }
        }


        // URL of the last main-frame request; the ad blocker judges each sub-resource request
        // against the page that loaded it.
        private String mainFrameUrl = "";

        private final InputStream emptyStream = new ByteArrayInputStream(new byte[0]);

        /**
         * 被过滤器拦截的请求返回空响应
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // With no blocker set, every request goes through unchanged.
            if (BrowserApp.adBlocker != null) {
                if (request.isForMainFrame()) {
                    mainFrameUrl = request.getUrl().toString();
                }

                if (BrowserApp.adBlocker.shouldBlock(request.getUrl(), mainFrameUrl)) {
                    // A blocked request gets an empty text/plain body instead of reaching the
                    // network.
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    };

    /**
     * Sets up the mode named by webSourceData. It must run after webSourceData is set, either from
     * the arguments or from the database lookup.
     */
    public final void refreshWebSearch() {
        if (webSourceData.isUseWebViewReqSearch()) {
            llytWebSearch.setVisibility(View.VISIBLE);
            rlytNativeSearch.setVisibility(View.GONE);
            searchUrl = webSourceData.getWebSearchUrl();
            postData = webSourceData.getSearchPostData();
            // An empty or null body means the search is sent with GET.
            postSearch = !TextUtils.isEmpty(postData);

            // A new WebView is made on each call and handed to AgentWeb in loadWebSearch, which
            // adds it to llytRoot.
            webView = new NestedScrollAgentWebView(activity);
            mRefreshLayoutWeb.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_progress_1),
                    ContextCompat.getColor(getContext(), R.color.refresh_progress_2),
                    ContextCompat.getColor(getContext(), R.color.refresh_progress_3),
                    ContextCompat.getColor(getContext(), R.color.refresh_progress_4));
            mRefreshLayoutWeb.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The swipe spinner is dismissed at once. The page is then requested again at
                    // currentUrl, with the stored POST body when the source searches by POST.
                    mRefreshLayoutWeb.setRefreshing(false);
                    if (agentWeb != null) {
                        agentWeb.getWebCreator().getWebView().stopLoading();
                        boolean post = postSearch;
                        IUrlLoader urlLoader = agentWeb.getUrlLoader();
                        if (post) {
                            urlLoader.postUrl(currentUrl, EncodingUtils.getBytes(postData, "base64"));
                        } else {
                            urlLoader.loadUrl(currentUrl);
                        }
                    }
                }
            });
            // Only a fragment that is visible loads at once; otherwise setUserVisibleHint starts
            // the load when the page is shown.
            if (getUserVisibleHint()) {
                loadWebSearch(true);
            }
        } else {
            llytWebSearch.setVisibility(View.GONE);
            rlytNativeSearch.setVisibility(View.VISIBLE);
            layoutIngRetry.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            mRecyclerView.setItemAnimator(null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            // Item 0 takes all three columns as a full-width row. After it, items 1–3 fill the
            // next row, items 4–6 the one after, and so on.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 3;
                    }
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // The adapter shares the items list that onVideoListLoaded fills, so the list must be
            // changed in place, not replaced.
            adapter = new VideoSearchListAdapter(webSourceData, items, activity, searchKeyword);
            adapter.setOnItemClickListener(new VideoSearchListAdapter.OnItemClickListener() {
            });
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPx(8)));
            SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshSearch();
                }
            };

            mRefreshLayout.setOnRefreshListener(onRefreshListener);
            // Drives grid paging: each page index becomes either a WebView request parcel or a
            // Retrofit call, and every outcome goes back through presenter.checkSource.
            scrollListener = new EndlessOnScrollListener<VideoParcel>() {
                @Override
                public UseWebViewReqParcel createParcel(int current) {
                    // Null means no WebView request, so the listener falls back to createCall for
                    // this page.
                    if (webSourceData.isUseWebViewReq()) {
                        return ((SearchContract) presenter).buildWebViewRequest(activity,
                                webSourceData.getWebSearchUrl(),
                                searchKeyword,
                                webSourceData.getWebSourceBaseUrl(),
                                webSourceData.getSearchPostData(),
                                webSourceData.getUserAgent(),
                                current);
                    } else {
                        return null;
                    }
                }

                @Override
                public void onUrlResult(String url, int current) {
                    ((SearchContract) presenter).checkSource(webSourceData, url, current);

                }

                @Override
                public void onBodyLoaded(ResponseBody response, int current) {
                    try {
                        // The page counter only advances when checkSource accepts the body. A body
                        // that cannot be read is passed on as an empty string, so the failure
                        // still reaches the presenter.
                        if (((SearchContract) presenter).checkSource(webSourceData,
                                response.string(), current)) {
                            setPage(current);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ((SearchContract) presenter).checkSource(webSourceData, "", current);
                    }
                }

                @Override
                public void onError(Throwable throwable, int current) {
                    ((SearchContract) presenter).checkSource(webSourceData, "", current);
                }

                @Override
                public Call<ResponseBody> createCall(int current) {
                    return ((SearchContract) presenter).fetchPage(webSourceData.getWebSearchUrl(),
                            searchKeyword,
                            webSourceData.getWebSourceBaseUrl(),
                            webSourceData.getSearchPostData(),
                            webSourceData.getUserAgent(),
                            current);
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
                    return VideoSearchFragment.this.getLayoutManager();
                }

                @Override
                public RecyclerView.Adapter getAdapter() {
                    return VideoSearchFragment.this.getAdapter();
                }
            };
            mRecyclerView.addOnScrollListener(scrollListener);
            // Starts loading the first page right after the listener is attached.
            refreshSearch();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no source data in the arguments, the async database lookup ends in
        // onWebSourceLoaded through VideoSearchFindCallback.
        if (useWebSource) {
            refreshWebSearch();
        } else {

            BrowserDataStore.findWebSourceVideo(sourceUrl,
                    new VideoSearchFindCallback(this));
        }
    }

    @Override
    public IPresenter createPresenter() {
        return new WebSourcePresenter();
    }

    @Override
    public void onWebSourceLoaded(WebSourceVideoData result) {
        setVisibleToUser(false);
        // A missing source swaps the grid for the retry panel with the retry button showing and
        // the progress view hidden.
        if (result != null) {
            webSourceData = result;
            refreshWebSearch();

        } else {
            mRefreshLayout.setVisibility(View.GONE);
            layoutIngRetry.setVisibility(View.VISIBLE);
            viewProgress.setVisibility(View.GONE);
            viewRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoListLoaded(boolean success, @Nullable List<VideoParcel> result, String msg, int page) {
        // The refresh is finished first, so the spinner stops even when the batch is empty or
        // repeated.
        scrollListener.finishRefresh();
        if (result != null && !result.isEmpty()) {
            // A batch that AppUtils.isSamePlaylist matches with the previous one is dropped. For
            // example, page 0 with five videos empties items and shows those five; page 1 with
            // three different videos brings the total to eight. The same three sent again add
            // nothing.
            if (!AppUtils.isSamePlaylist(videoList, result)) {
                videoList.clear();
                videoList.addAll(result);
                if (page == FIRST_PAGE_INDEX) {
                    items.clear();
                }
                items.addAll(result);
                adapter.addChildItems(items);
            }
        }
    }

    /**
     * A parsed result page; the scroll listener has already counted it, so its index is one less.
     */
    @Override
    public void onSearchResult(boolean success, List<VideoParcel> videos, String html, VideoSearchTask.ResultCallback callback) {
        onVideoListLoaded(success, videos, html, scrollListener.page - 1);
    }

    @Override
    public void showRetryView() {

        // Shows the loading panel in place of the grid: progress visible, retry button hidden.
        layoutIngRetry.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        viewProgress.setVisibility(View.VISIBLE);
        viewRetry.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_retry, R.id.llyt_web_go_detail, R.id.btn_web_close, R.id.btn_web_confirm, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry: {
                ((SearchContract) presenter).loadSource(sourceName);
                break;
            }

            case R.id.llyt_web_go_detail: {

                // Changes the label and icon along with the flag, so the bar always shows the
                // current state.
                if (!jumpParseEnabled) {
                    jumpParseEnabled = true;
                    tvWebGoDetail.setText("跳转解析开");
                    ivWebGoDetail.setImageResource(R.drawable.ic_webcheck_gou);
                } else {
                    jumpParseEnabled = false;
                    tvWebGoDetail.setText("跳转解析关");
                    ivWebGoDetail.setImageResource(R.drawable.ic_webcheck_cha);
                }
                break;
            }
            case R.id.iv_question: {
                BaseAlertDialog baseAlertDialog = new BaseAlertDialog(activity);
                baseAlertDialog.tvTitle.setVisibility(View.VISIBLE);
                baseAlertDialog.tvTitle.setText("跳转解析");
                String msg = "有些网站搜索需要先手动输入验证码！！验证通过后，再打开跳转解析选项，再点击网页中搜索结果就可以跳转到本地解析页了";
                baseAlertDialog.tvMsg.setText(msg);
                baseAlertDialog.setPositiveButton("了解", null);
                baseAlertDialog.cancelable = false;
                baseAlertDialog.show();
                break;
            }

            // This button steps the WebView back in its history when it can; the close button
            // below steps forward.
            case R.id.btn_web_confirm: {
                if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.getWebCreator().getWebView().goBack();
                }

                break;
            }
            case R.id.btn_web_close: {
                if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoForward()) {
                    agentWeb.getWebCreator().getWebView().goForward();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Runs the keyword through UrlResolver.resolveAsync before loading. If reload is true or
     * nothing has been loaded yet, it builds the AgentWeb around webView and requests page 1. On
     * an existing browser it reloads only when needReload is set.
     */
    public final void loadWebSearch(boolean reload) {
        UrlResolver.resolveAsync(searchKeyword, new FindCallback() {
            @Override
            public void onFinish(Object o) {
                Boolean isBan = (Boolean) o;
                try {
                    // When the resolver's answer is true, the search keyword is cleared, so the
                    // URL and body get an empty term.
                    if (BrowserApp.appContext != null && isBan) {
                        searchKeyword = "";

                    }

                    if (reload || !loaded) {
                        loaded = true;
                        // Example: with searchUrl "s?q={search}&p={page}" and keyword "abc",
                        // currentUrl becomes "s?q=abc&p=1". Web searches always start at page 1.
                        currentUrl = searchUrl.replace("{search}", searchKeyword);
                        currentUrl = currentUrl.replace("{page}", "1");
                        AgentWeb.PreAgentWeb ready = AgentWeb.with(activity)
                                .setAgentWebParent(llytRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                                .useDefaultIndicator(ContextCompat.getColor(activity, R.color.widget_accent), 2)
                                .interceptUnkownUrl()
                                .setWebView(webView)
                                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                                .setWebViewClient(webViewClient)
                                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                                .createAgentWeb()
                                .ready();
                        if (postSearch) {
                            // For POST, the browser is created with no URL and the form body is
                            // then sent to currentUrl. The body placeholders are filled only here,
                            // so a later refresh sends the same filled body.
                            agentWeb = ready.go(null);
                            postData = postData.replace("{search}", searchKeyword);
                            postData = postData.replace("{page}", "1");
                            IUrlLoader urlLoader = agentWeb.getUrlLoader();
                            urlLoader.postUrl(currentUrl, EncodingUtils.getBytes(postData, "base64"));
                        } else {
                            agentWeb = ready.go(currentUrl);
                        }
                        // Wide viewport with pinch zoom lets desktop-layout search pages fit the
                        // screen; the on-screen zoom buttons stay hidden.
                        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setUseWideViewPort(true);
                        settings.setDisplayZoomControls(false);
                    } else if (needReload) {
                        agentWeb.getWebCreator().getWebView().stopLoading();
                        currentUrl = searchUrl.replace("{search}", searchKeyword);
                        currentUrl = currentUrl.replace("{page}", "1");
                        needReload = false;
                        if (postSearch) {
                            postData = postData.replace("{search}", searchKeyword);
                            postData = postData.replace("{page}", "1");
                            IUrlLoader urlLoader = agentWeb.getUrlLoader();
                            urlLoader.postUrl(currentUrl, EncodingUtils.getBytes(postData, "base64"));
                        } else {
                            agentWeb.getUrlLoader().loadUrl(currentUrl);
                        }
                    }
                    // siteHost is set only after currentUrl is filled in, and from then on the
                    // WebViewClient responds to links on that host.
                    siteHost = UrlUtils.extractHost(currentUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public final void refreshSearch() {
        // Returns early until the views are bound and the source is known; this covers calls made
        // before the lookup finishes.
        if (mRefreshLayout == null || webSourceData == null) {
            return;
        }
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the last batch means the first page after a refresh is never dropped as
                // a repeat.
                if (videoList != null) {
                    videoList.clear();
                }
                // Posted to the layout's queue so the spinner and the reload run after any pending
                // layout pass.
                mRefreshLayout.setRefreshing(true);

                scrollListener.refresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The boolean argument picks the mode; the web mode gets the parcelled source data,
            // the other mode gets the URL and name used for lookup and retry.
            useWebSource = arguments.getBoolean("key_boolean");
            if (useWebSource) {
                webSourceData = arguments.getParcelable("key_parcel");

            } else {
                sourceUrl = arguments.getString("key_string");
                sourceName = arguments.getString("key_string_2");

            }
            searchKeyword = arguments.getString("key_string_1");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the AgentWeb lifecycle with the view and clears loaded, so a recreated view builds
        // a new browser.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
            loaded = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts loading when the page becomes visible after its view exists: the grid refreshes
        // only while it is still empty, and the web mode calls loadWebSearch without forcing a
        // reload.
        if (webSourceData != null) {
            if (!webSourceData.isUseWebViewReqSearch()) {
                if (isVisibleToUser && viewCreated) {
                    if (adapter != null && adapter.getItemCount() == 0) {
                        refreshSearch();
                    }
                }
            } else {
                if (isVisibleToUser && viewCreated) {
                    loadWebSearch(false);

                }
            }
        }
    }
}
