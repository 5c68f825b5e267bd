/*
 * Drives a video detail screen for one web source. It loads the detail page through a WebView
 * loader or Retrofit and follows redirects through pendingReferer before parsing the page for the
 * view. It opens episodes through DialogParse and caches each resolved play URL in parsedUrls
 * under its episode URL, so a later open can skip parsing. It also records watch history, saves
 * collection entries and queues downloads. view is only set by setContextProvider, and
 * fallbackReferer is only set by showSourceDialog, so most methods depend on those two calls
 * having run first.
 */
package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.litepal.crud.callback.CountCallback;

import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.data.bean.VideoDetailParcel;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.data.database.VideoHistoryData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.SKUtils;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.sniffer.dialog.DialogParse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoSourcePresenter extends BasePresenter<VideoDetailView> implements IVideoSourcePresenter {

    /**
     * Detail page URL of the current video. It is passed to DialogParse and to the detail loaders,
     * fetchVideoDetail fetches it when no redirect is pending, and history rows are counted and
     * updated under it.
     */
    public String fallbackReferer = "";
    /**
     * Maps an episode page URL to the play URL that parsing produced for it. Only results that are
     * not isGet and start with http are stored, and release empties the map.
     */
    public HashMap<String, String> parsedUrls = new HashMap<>();
    /**
     * Redirect target found in the last fetched page. fetchVideoDetail uses it once in place of
     * fallbackReferer and then resets it to empty.
     */
    public String pendingReferer = "";

    @Override
    public void setContextProvider(@NonNull ContextProvider c) {
        // The cast throws ClassCastException if the provider is not a VideoDetailView.
        this.view = (VideoDetailView) c;
    }

    /**
     * For an already parsed episode, only target indexes 11 and 12 act. Otherwise a parse dialog
     * opens, and a usable result is cached and, for index 11, queued for download. Any exception
     * is printed and swallowed, including a failed Activity cast when the context is not an
     * Activity.
     */
    @Override
    public void openVideoAt(String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, int targetIndex, WebSourceVideoData sourceData) {
        try {
            if (TextUtils.isEmpty(episodeName)) episodeName = "";
            if (parsedUrls.containsKey(episodeUrl)) {
                // With a cached URL, index 11 passes it to cacheVideo and index 12 opens it in
                // the QQ browser, as DialogParse does; any other index does nothing.
                if (targetIndex == 11) {
                    cacheVideo(parsedUrls.get(episodeUrl), videoTitle, episodeName, true);
                } else if (targetIndex == 12) {
                    IntentLauncher.openInQQBrowser(view.getContext(), parsedUrls.get(episodeUrl));
                }
            } else {
                DialogParse parse = new DialogParse((Activity) view.getContext(), fallbackReferer, episodeUrl, videoTitle, episodeName, targetIndex, sourceData);
                // Lets the view react when the parse dialog closes.
                parse.dismissListener = new DialogParse.DismissListener() {
                    @Override
                    public void onDismiss() {
                        view.onDismiss();
                    }
                };
                // Needed because episodeName is reassigned above, so the inner listener cannot
                // capture it directly.
                String finalEpisodeName = episodeName;
                parse.parseListener = new DialogParse.ParseListener() {
                    @Override
                    public void onShow(int targetIndex, DialogParse parse) {

                    }

                    @Override
                    public void onParsed(int targetIndex, String finalUrl, boolean isGet) {
                        // isGet and non-http results are neither cached nor downloaded. For an
                        // index other than 11 the URL is only stored, so a later call with index
                        // 12 can reuse it without parsing.
                        if (!isGet && finalUrl.startsWith("http")) {
                            parsedUrls.put(episodeUrl, finalUrl);
                            //加入缓存
                            if (targetIndex == 11) {
                                cacheVideo(finalUrl, videoTitle, finalEpisodeName, true);
                            }
                        }

                    }
                };
                parse.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fixed type 9 and leaves nowPlayList as it is. History is still written through
     * ParseHistoryListener once parsing reports a result.
     */
    @Override
    public void openVideo(String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, WebSourceVideoData sourceData) {
        showParseDialog(sourceData, 9, videoTitle, coverUrl, desc, episodeName, episodeUrl);
    }

    @Override
    public void openVideoWithFlag(String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, boolean unusedFlag, WebSourceVideoData sourceData) {
        // Looks up history under fallbackReferer. A nonzero count updates the stored episode and
        // time, and zero inserts a new row built from sourceData and the given details.
        BrowserDataStore.countVideoHistory(fallbackReferer, new CountCallback() {
            @Override
            public void onFinish(int i) {
                if (i != 0) {
                    BrowserDataStore.updateVideoHistory(fallbackReferer, episodeName, episodeUrl, System.currentTimeMillis());
                } else {
                    VideoHistoryData historyData = new VideoHistoryData(sourceData.getWebSourceBaseUrl(), sourceData.getImgReferer(), sourceData.getWebSourceSiteName(), videoTitle, coverUrl, desc,
                            fallbackReferer, episodeUrl, episodeName, System.currentTimeMillis());
                    // No callback is registered, so the outcome of the save is not reported.
                    historyData.saveAsync().listen(null);
                }
            }
        });
        // Empties the play list, so no episode list from an earlier openEpisodes call remains.
        BrowserApp.nowPlayList.clear();
    }

    @Override
    public void release() {
        if (parsedUrls != null) {
            parsedUrls.clear();
        }
        BrowserApp.nowPlayList.clear();
    }

    @Override
    public void openEpisodes(List<EpisodeParcel> episodes, String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, WebSourceVideoData sourceData) {
        // Stores the episode list for the player before the dialog opens. The dialog type comes
        // from the go_player_type preference and defaults to 4 when it is unset.
        BrowserApp.nowPlayList.setData(episodes);
        int type = AppPreferences.getInt("go_player_type", 4);
        showParseDialog(sourceData, type, videoTitle, coverUrl, desc, episodeName, episodeUrl);
    }

    @Override
    public void openSource(String videoTitle, String coverUrl, String desc, String detailUrl, WebSourceVideoData sourceData) {
        // Builds a collection entry from the source code and site details, stamped with the
        // current time. The async save is started without a listener.
        VideoCollectData videoCollectData = new VideoCollectData(sourceData.getCode(), sourceData.getImgReferer(), sourceData.getWebSourceSiteName(), videoTitle, coverUrl, desc, detailUrl, System.currentTimeMillis());
        videoCollectData.saveAsync().listen(null);
    }

    @Override
    public void showSourceDialog(Activity activity, String videoTitle, String detailUrl, WebSourceVideoData sourceData) {
        // detailUrl must be recorded as fallbackReferer before fetching, because fetchVideoDetail
        // reads it and later history writes are keyed on it.
        view.showLoading();
        this.fallbackReferer = detailUrl;
        fetchVideoDetail(activity, sourceData);
    }

    /**
     * Fetches codeUrl and unwraps the body with SKUtils.parse and then ContentDecoder.decode. It
     * parses the result as JSON into WebSourceVideoData, stores it and hands it to the view. Any
     * network, decoding or parsing failure gives the view null instead.
     */
    @Override
    public void showError(String codeUrl) {
        view.showLoading();
        RetrofitFactory.createApiForUrl(codeUrl, false).get(codeUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                view.onSourceDataLoaded(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit returns a null body for unsuccessful HTTP responses, so this throws
                    // and the catch reports null.
                    String s = response.body().string();
                    s = SKUtils.parse(s);
                    s = ContentDecoder.decode(s);
                    WebSourceVideoData webSourceVideoData = JSON.parseObject(s, WebSourceVideoData.class);
                    // The stored source is replaced before the view receives it.
                    BrowserDataStore.replaceWebSourceVideo(webSourceVideoData, null);
                    view.onSourceDataLoaded(webSourceVideoData);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onSourceDataLoaded(null);
                }

            }
        });
    }

    /**
     * 获取详情
     */
    public final void fetchVideoDetail(Activity activity, WebSourceVideoData sourceData) {
        //优先使用重定向后的地址，用过即清空
        String url = fallbackReferer;
        // Consuming the redirect here means a recursive call fetches the redirect target, while
        // the next fresh call goes back to fallbackReferer.
        if (!TextUtils.isEmpty(pendingReferer)) {
            url = pendingReferer;
            pendingReferer = "";
        }

        // Sources flagged for WebView loading get the page from JsPageLoader using the source's
        // user agent. All other sources are fetched with Retrofit.
        if (sourceData.isUseWebViewReqDetail()) {
            String userAgent = sourceData.getUserAgent();
            Observable.create(new JsPageLoader(activity, userAgent, url))
                    .subscribe(new Observer() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object t) {
                            String html = (String) t;
                            try {
                                // A nonempty location means the page redirects, so the method
                                // calls itself to load it. For example, page A resolving to B
                                // fetches B, and only a page that resolves to empty is parsed.
                                String location = UrlResolver.resolve(sourceData.getWebSourceBaseUrl(), html);

                                pendingReferer = location;
                                if (!TextUtils.isEmpty(pendingReferer)) {
                                    fetchVideoDetail(activity, sourceData);
                                } else {
                                    // Parsing still receives fallbackReferer rather than the
                                    // redirect URL. The result is delivered through
                                    // VideoDetailCallback, while the Retrofit branch handles its
                                    // result inline.
                                    new VideoDetailLoader(html, sourceData, fallbackReferer, new VideoDetailCallback(VideoSourcePresenter.this)).execute();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A resolve or parser setup error is reported the same way as a
                                // loader error.
                                view.onLoadFailed();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadFailed();
                        }
                    });

        } else {
            RetrofitFactory.createApi(sourceData.getWebSourceBaseUrl(), sourceData.getUserAgent(), false).get(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    view.onLoadFailed();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A null body from an unsuccessful HTTP response throws here and reaches
                        // onFailure through the catch.
                        String s = response.body().string();
                        String location = UrlResolver.resolve(sourceData.getWebSourceBaseUrl(), s);
                        pendingReferer = location;
                        if (!TextUtils.isEmpty(pendingReferer)) {
                            fetchVideoDetail(activity, sourceData);
                        } else {
                            new VideoDetailLoader(s, sourceData, fallbackReferer, new VideoDetailLoader.LoadCallback() {
                                @Override
                                public void onResult(boolean success, VideoDetailParcel webSourceVideoData, String videoDetailHtml) {
                                    if (success) {
                                        view.showDetail(webSourceVideoData);
                                    } else {
                                        // A failed parse reuses onFailure, so the view gets
                                        // onLoadFailed just as it does for a network error.
                                        onFailure(call, new Throwable());
                                    }
                                }
                            }).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            });
        }
    }

    /**
     * Queues url for download unless Aria already has a task for it. jumpToList only controls
     * whether the toasts are shown, so a duplicate URL returns silently when it is false.
     */
    public final void cacheVideo(String url, String videoTitle, String episodeName, boolean jumpToList) {

        // Checking first keeps the same URL from being queued twice.
        if (Aria.download(view.getContext()).taskExists(url)) {
            if (jumpToList) {
                new ToastHelper("已存在，请查看我的缓存").toast.show();
            }
            return;
        }
        if (jumpToList) {
            new ToastHelper(Strings.concat(episodeName, " 加入缓存列表")).toast.show();
        }
        // Slashes are removed so each name is a single path segment, e.g. videoTitle "A/B" and
        // episodeName "ep/1" give location + sanitize("AB") + "/ep1".
        String dir = UrlUtils.sanitize(videoTitle.replace("/", ""));
        String s = episodeName.replace("/", "");
        // The path is built by plain concatenation, so the download location must end with a
        // separator for dir to form its own folder.
        String filePath =   AppPreferences.getDownloadLocation(view.getContext()) + dir+ "/" + s;
        // The size is not known yet, so -1 is passed to the download service.
        long downloadId = -1;
        IntentLauncher.startDownloadService(view.getContext(), url, filePath, downloadId, 0);

    }



    /**
     * With a cached play URL, DialogParse plays it at once through showParsed and no history is
     * written. Otherwise the dialog parses first, and ParseHistoryListener caches the result and
     * records history. Exceptions, such as a failed Activity cast, are printed and swallowed.
     */
    public final void showParseDialog(WebSourceVideoData sourceData, int type, String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl) {
        try {
            // A null or empty episodeName becomes "" before being passed on.
            if (TextUtils.isEmpty(episodeName)) episodeName = "";
            if (parsedUrls.containsKey(episodeUrl)) {
                //play
                DialogParse parse = new DialogParse((Activity) view.getContext(), sourceData);
                parse.showParsed(parsedUrls.get(episodeUrl), videoTitle, episodeUrl, fallbackReferer, episodeName, type);
            } else {
                DialogParse parse = new DialogParse((Activity) view.getContext(), fallbackReferer, episodeUrl, videoTitle, episodeName, type, sourceData);
                parse.dismissListener = new DialogParse.DismissListener() {
                    @Override
                    public void onDismiss() {
                        view.onDismiss();
                    }
                };
                // The listener copies the episode and video details because episodeName is
                // reassigned above and cannot be captured directly.
                parse.parseListener = new ParseHistoryListener(episodeUrl, episodeName, sourceData, videoTitle, coverUrl, desc);
                parse.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Carries the episode and video details until the dialog reports a result. As an inner class
     * it writes to the presenter's parsedUrls and reads fallbackReferer when the callback runs,
     * not when it is created.
     */
    private class ParseHistoryListener implements DialogParse.ParseListener {

        private final String desc;
        private final String episodeUrl;
        private final String episodeName;
        private final String videoTitle;
        private final WebSourceVideoData sourceData;
        private final String coverUrl;

        public ParseHistoryListener(String episodeUrl, String episodeName, WebSourceVideoData sourceData, String videoTitle, String coverUrl, String desc) {
            this.episodeUrl = episodeUrl;
            this.episodeName = episodeName;
            this.sourceData = sourceData;
            this.videoTitle = videoTitle;
            this.coverUrl = coverUrl;
            this.desc = desc;
        }

        @Override
        public void onShow(int targetIndex, DialogParse parse) {

        }

        @Override
        public void onParsed(int targetIndex, String finalUrl, boolean isGet) {
            // Only usable HTTP URLs are cached, but the history below is written for every result,
            // including isGet ones.
            if (!isGet && finalUrl.startsWith("http")) {
                parsedUrls.put(episodeUrl, finalUrl);
            }

            // Same count, then update or insert, as openVideoWithFlag. A nonzero count updates the
            // episode and time of the existing row, and zero saves a new row asynchronously.
            BrowserDataStore.countVideoHistory(fallbackReferer, new CountCallback() {
                @Override
                public void onFinish(int count) {
                    if (count != 0) {
                        BrowserDataStore.updateVideoHistory(fallbackReferer, episodeName, episodeUrl, System.currentTimeMillis());
                    } else {
                        VideoHistoryData historyData = new VideoHistoryData(sourceData.getWebSourceBaseUrl(), sourceData.getImgReferer(), sourceData.getWebSourceSiteName(), videoTitle, coverUrl, desc,
                                fallbackReferer, episodeUrl, episodeName, System.currentTimeMillis());
                        historyData.saveAsync().listen(null);
                    }
                }
            });
        }
    }
}
