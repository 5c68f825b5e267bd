package app.browser.lightning;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import javascript.webview.run.WebViewClientGm;

import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * A tab's page loading: keeps the address bar in step, logs every resource the page loads, blocks
 * the ones the ad blocker matches, hands media addresses on as sniffed videos, applies text reflow
 * and saves the page in the history. The user scripts that match the page run through
 * WebViewClientGm.
 */
public class LightningWebClient extends WebViewClientGm {
    public final Activity activity;
    public final LightningView lightningView;
    public final BrowserController controller;
    public HostSslWarningPreferences sslWarningPreferences;
    public Logger logger;
    public PageScriptSource textReflow;
    public PageScriptSource invertPage;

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
        controller.onTabStateChanged(lightningView);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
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
        if (adBlocker != null && adBlocker.isAd(url)) {
            lightningView.hasAdBlock = true;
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
            try (Response response = new OkHttpClient().newCall(head.build()).execute()) {
                String type = response.header("Content-Type");
                return type == null ? "" : type;
            }
        } catch (Exception e) {
            // A data: or blob: address, or a server that can't be reached
            return "";
        }
    }
}
