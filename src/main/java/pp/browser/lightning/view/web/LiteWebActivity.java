/*
 * Shows the URL passed in the intent inside an AgentWeb view placed in llytRoot, with the URL as
 * the title and pinch zoom on. A custom WebViewClient asks the app-wide ad blocker about every
 * resource request and answers blocked ones with an empty text response. It also keeps navigation
 * in this view only for links starting with "http". The back button closes the screen.
 */
package pp.browser.lightning.view.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class LiteWebActivity extends BaseActivity {
    public String url="";
    public AgentWeb agentWeb;
    @BindView(R.id.llyt_root)
    public LinearLayout llytRoot;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // A literal layout resource id; LiteWebActivity_ViewBinding requires llyt_root,
        // tv_bar_title and back_button to exist in it.
        return 2131558450;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.white));
        url =getIntent().getStringExtra("key_string");
        tvBarTitle.setText(url);
        agentWeb =AgentWeb.with(activity)
                .setAgentWebParent(llytRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(activity,2131099673),2)// 使用默认进度条
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);
        // Settings come from the AgentWeb instance built above, so this must follow
        // createAgentWeb.
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);

        WebView webView = agentWeb.getWebCreator().getWebView();
        // Starts the page at 100 percent scale instead of letting the WebView pick an overview
        // scale.
        webView.setInitialScale(100);
    }

    public WebViewClient webViewClient = new WebViewClient() {
        // The last main-frame URL, used as page context for sub-resource checks.
        // shouldInterceptRequest runs off the UI thread, hence volatile. For example, after page
        // a.com/x loads, a script request to b.com is checked as shouldBlock(b.com URL,
        // "a.com/x").
        public volatile String lastMainUrl = "";
        // A zero-length body returned for every blocked request.
        public final InputStream emptyStream = new ByteArrayInputStream(new byte[0]);

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // With no ad blocker, lastMainUrl is not updated and every request falls through to
            // the default handling.
            if (BrowserApp.adBlocker != null) {
                if (request.isForMainFrame()) {
                    lastMainUrl = request.getUrl().toString();
                }
                if (BrowserApp.adBlocker.shouldBlock(request.getUrl(), lastMainUrl)) {
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }
            }
            // The default returns null, which lets the WebView load the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        @RequiresApi(21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both "http" and "https" URLs load here; other schemes such as "mailto:" are dropped,
            // because returning true tells the WebView not to handle the URL.
            if (request.getUrl().toString().startsWith("http")) {
                view.loadUrl(request.getUrl().toString());
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http")) {
                view.loadUrl(url);
            }
            return true;
        }
    };
    @OnClick(R.id.back_button)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.back_button){
            finish();
        }

    }
}
