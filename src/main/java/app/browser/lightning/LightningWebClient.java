package app.browser.lightning;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import javascript.webview.run.WebViewClientGm;

import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * A tab's page loading: keeps the address bar in step, logs every resource the page loads, blocks
 * the ones the ad blocker matches unless the site is white-listed and counts them on the address
 * bar, hands media addresses on as sniffed videos, hides the ad elements of the filter lists and the
 * site's flagged ones, applies text reflow and saves the page in the history. The user scripts that
 * match the page run through WebViewClientGm.
 */
public class LightningWebClient extends WebViewClientGm {
    public final Activity activity;
    public final LightningView lightningView;
    public final BrowserController controller;
    public HostSslWarningPreferences sslWarningPreferences;
    public Logger logger;
    public PageScriptSource textReflow;
    public PageScriptSource invertPage;
    /** The stored settings of the page's site, read as the page starts; null when it has none. */
    public volatile WebSiteData siteData;
    /** The requests blocked on the page so far. */
    public int adBlockCount;
    /** Asks the servers of sniffed requests for their content type; one for every tab. */
    private static final OkHttpClient headClient = new OkHttpClient();

    public LightningWebClient(Activity activity, LightningView lightningView, PreferenceStore scriptStore, String jsBridgeName, String secret) {
        super(scriptStore, jsBridgeName, secret);
        this.activity = activity;
        this.lightningView = lightningView;
        this.controller = (BrowserController) activity;
        Injector.getInjector(activity).inject(this);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        lightningView.setCurrentUrl(url);
        lightningView.hasAdBlock = false;
        siteData = BrowserDataStore.findWebSite(UrlUtils.extractHost(url));
        lightningView.applySiteSettings(url);
        lightningView.getLoadLog().clearAll();
        adBlockCount = 0;
        showAdBlockCount();
        controller.onTabStateChanged(lightningView);
    }

    /** Hands the page's count of blocked requests to the address bar's counter. */
    private void showAdBlockCount() {
        if (activity instanceof BrowserActivity) {
            ((BrowserActivity) activity).showAdBlockCount(lightningView, adBlockCount);
        }
    }

    /**
     * Adds a style sheet to the page that hides the elements of the filter lists' element-hiding
     * rules for the site (none on a white-listed site) and those flagged on the site.
     */
    private void hideElements(WebView view, String url) {
        if (UrlUtilsKt.isHomepage(url)) {
            return;
        }
        WebSiteData site = siteData;
        List<String> selectors = new ArrayList<>();
        AdBlocker adBlocker = BrowserApp.adBlocker;
        if (adBlocker != null && (site == null || !site.isNoAdBlock())) {
            selectors.addAll(adBlocker.hidingSelectors(UrlUtils.extractHost(url)));
        }
        if (site != null && !TextUtils.isEmpty(site.getAdFlagRule())) {
            List<String> flagged = JSON.parseObject(site.getAdFlagRule(), new TypeReference<List<String>>() {});
            if (flagged != null) {
                selectors.addAll(flagged);
            }
        }
        if (selectors.isEmpty()) {
            return;
        }
        // One style rule for each selector, so a selector the page's engine can't read drops only
        // its own rule.
        StringBuilder css = new StringBuilder();
        for (String selector : selectors) {
            css.append(selector).append(" { display: none !important; }\n");
        }
        view.evaluateJavascript("(function() {\n"
                + "var style = document.getElementById('hidden_ad_rules') || document.createElement('style');\n"
                + "style.id = 'hidden_ad_rules';\n"
                + "style.textContent = " + JSONObject.quote(css.toString()) + ";\n"
                + "(document.head || document.documentElement).appendChild(style);\n"
                + "})();", null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideElements(view, url);
        if (AppPreferences.isFeatureEnabled("textreflow")) {
            view.evaluateJavascript(textReflow.getScript(), null);
        }
        if (!UrlUtilsKt.isHomepage(url) && activity instanceof BrowserActivity) {
            ((BrowserActivity) activity).saveHistory(view.getTitle(), url);
        }
        controller.onTabStateChanged(lightningView);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        lightningView.recordLoadLog(url);
        AdBlocker adBlocker = BrowserApp.adBlocker;
        WebSiteData site = siteData;
        if (adBlocker != null && (site == null || !site.isNoAdBlock()) && adBlocker.isAd(url)) {
            lightningView.hasAdBlock = true;
            // Requests come on the WebView's own threads; the count is kept on the main thread.
            activity.runOnUiThread(() -> {
                adBlockCount++;
                showAdBlockCount();
            });
            logger.log("LightningWebClient", "Blocked " + url);
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        // A media address the page requests is handed to the tab as a sniffed video: one its
        // path's extension names, or, without quick sniffing, one its server calls a video.
        VideoSourceInfo videoInfo = new VideoSourceInfo();
        videoInfo.trySetVideoUrl(url);
        if (videoInfo.url.isEmpty() && !AppPreferences.isFeatureEnabled("quick_sniff")) {
            videoInfo.trySetVideoType(url, contentType(request));
        }
        if (!videoInfo.url.isEmpty()) {
            videoInfo.hasVideo = true;
            videoInfo.sourcePageUrl = lightningView.getCurrentUrl();
            videoInfo.title = lightningView.getTitle();
            EventBus.getDefault().post(videoInfo);
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * The content type the server gives a page's GET request whose last path segment has no
     * extension, asked with a HEAD request; "" for any other request.
     */
    private static String contentType(WebResourceRequest request) {
        String segment = request.getUrl().getLastPathSegment();
        if (request.isForMainFrame() || !"GET".equals(request.getMethod()) || (segment != null && segment.contains("."))) {
            return "";
        }
        try {
            Request.Builder head = new Request.Builder().url(request.getUrl().toString()).head();
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                head.header(header.getKey(), header.getValue());
            }
            try (Response response = headClient.newCall(head.build()).execute()) {
                String type = response.header("Content-Type");
                return type == null ? "" : type;
            }
        } catch (Exception e) {
            // A data: or blob: address, or a server that can't be reached
            return "";
        }
    }
}
