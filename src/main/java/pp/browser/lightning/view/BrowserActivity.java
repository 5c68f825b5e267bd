package pp.browser.lightning.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.palette.graphics.Palette;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.URLEncoder;

import com.pd.chocobar.ChocoBar;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserController;
import app.browser.lightning.BrowserInterface;
import app.browser.lightning.CookiePolicy;
import app.browser.lightning.DefaultTitle;
import app.browser.lightning.DelegatingExitCleanup;
import app.browser.lightning.HomePageInitializer;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.Logger;
import app.browser.lightning.R;
import app.browser.lightning.SearchEngineFactory;
import app.browser.lightning.Tab;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.UrlUtilsKt;
import app.browser.lightning.VideoSourceInfo;
import io.reactivex.Scheduler;
import javascript.webview.store.ScriptStoreSQLite;
import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.view.homepage.HomePageFragment;
import pp.browser.lightning.view.web.SourceCodeActivity;
import pp.browser.lightning.widget.browser.BrowserPresenter;
import pp.browser.lightning.widget.browser.LightningView;
import pp.browser.lightning.widget.browser.SearchHitView;
import pp.browser.lightning.widget.browser.SearchView;
import pp.browser.lightning.widget.browser.TabsBarView;
import pp.browser.lightning.widget.browser.ToolBarView;
import pp.browser.lightning.widget.browser.UrlIndicatorView;

/**
 * The browser screen: the tabs' WebViews between the address bar and the tab bar. It is the
 * BrowserController that the bars, menus and tabs call.
 */
public abstract class BrowserActivity extends ThemeBrowserActivity implements BrowserController, BrowserInterface {

    public boolean isIncognito;
    public BrowserPresenter presenter;

    public DefaultTitle searchBoxModel;
    public SearchEngineFactory searchEngine;
    public InputMethodManager inputMethodManager;
    public Scheduler diskThread;
    public Scheduler mainThread;
    public Tab tabsManager;
    public HomePageInitializer homePageInitializer;
    public Handler mainHandler;
    public Logger logger;
    public DelegatingExitCleanup exitCleanup;

    public FrameLayout contentFrame;
    public FrameLayout homePageFrame;
    public HomePageFragment homePageFragment;
    public UrlIndicatorView urlIndicatorView;
    public TabsBarView tabsBarView;
    public ToolBarView toolBarView;
    public SearchHitView searchHitView;
    public ScriptStoreSQLite scriptStore;

    public abstract void onFullscreenChanged(boolean isFullscreen);

    public abstract void refreshConfType(boolean force);

    public abstract View findViewCached(int id);

    public abstract void saveHistory(String title, String url);

    public abstract CookiePolicy createCookiePolicy();

    public abstract Context getContext();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getInjector(this).inject(this);
        setContentView(R.layout.activity_browser);
        contentFrame = (FrameLayout) findViewCached(R.id.content_frame);
        urlIndicatorView = (UrlIndicatorView) findViewCached(R.id.url_indicator_view);
        tabsBarView = (TabsBarView) findViewCached(R.id.tabs_bar_view);
        toolBarView = (ToolBarView) findViewCached(R.id.tool_bar_view);
        tabsBarView.activity = this;
        tabsBarView.setIncognito(isIncognito);
        // The start page stands in for the tab while the tab is on the home page; the screen is
        // its callback.
        homePageFrame = (FrameLayout) findViewCached(R.id.home_page_frame);
        homePageFragment = new HomePageFragment();
        homePageFragment.callback = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.home_page_frame, homePageFragment).commit();
        SearchView search = urlIndicatorView.search;
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                inputMethodManager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                search.clearFocus();
                search(search.getText().toString());
                return true;
            }
            return false;
        });
        // While the address bar has focus, the panel under it offers the page's address, the
        // clipboard's and suggestions for what is typed; a tapped suggestion is searched.
        searchHitView = (SearchHitView) findViewCached(R.id.search_hit_view);
        searchHitView.setActivity(this);
        searchHitView.callback = text -> {
            search.setText(text);
            search.clearFocus();
            search(text);
        };
        search.setOnFocusChangeListener((v, hasFocus) -> searchHitView.setShow(hasFocus));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search.hasFocus()) {
                    searchHitView.loadSuggestions(s.toString());
                }
            }
        });
        createCookiePolicy().apply();
        scriptStore = new ScriptStoreSQLite(this);
        scriptStore.open();
        presenter = new BrowserPresenter(this);
        presenter.setupTabs(getIntent());
    }

    /** Opens a tab for the url, the home page when it is empty, in front or behind. */
    public LightningView newTab(String url, boolean show) {
        LightningView tab = tabsManager.newTab(this, url, isIncognito, scriptStore);
        if (show || tabsManager.currentTab == null) {
            showTab(tabsManager.tabs.indexOf(tab));
        }
        updateTabCount();
        return tab;
    }

    public void showTab(int position) {
        LightningView tab = tabsManager.switchToTab(position);
        contentFrame.removeAllViews();
        WebView webView = tab.webView;
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            contentFrame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tab.requestWebViewFocus();
        onTabStateChanged(tab);
    }

    @Override
    public void closeTab(int position) {
        tabsManager.deleteTab(position);
        if (tabsManager.tabs.isEmpty()) {
            newTab(null, true);
        } else {
            showTab(tabsManager.indexOfCurrentTab(tabsManager.currentTab));
        }
        updateTabCount();
    }

    @Override
    public void selectTab(int position) {
        showTab(position);
    }

    public void updateTabCount() {
        tabsBarView.tvTabCount.setText(String.valueOf(tabsManager.tabs.size()));
        tabsBarView.updateTabs();
    }

    @Override
    public Tab getTabModel() {
        return tabsManager;
    }

    @Override
    public Tab getCurrentTab() {
        return tabsManager;
    }

    @Override
    public String getCurrentUrl() {
        LightningView tab = tabsManager.currentTab;
        return tab == null ? "" : tab.getUrl();
    }

    @Override
    public boolean isIncognito() {
        return isIncognito;
    }

    /**
     * Incognito tabs live in their own screen and process; leaving incognito closes that screen.
     */
    @Override
    public void setIncognitoMode(boolean incognito) {
        if (incognito == isIncognito) {
            return;
        }
        if (incognito) {
            startActivity(new Intent(this, IncognitoActivity.class));
        } else {
            exitBrowser();
        }
    }

    @Override
    public void openUrl(int mode, String url) {
        newTab(url, mode == 0);
    }

    @Override
    public void loadUrl(String url) {
        LightningView tab = tabsManager.currentTab;
        if (tab == null) {
            newTab(url, true);
        } else {
            tab.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, boolean newTab) {
        if (newTab) {
            newTab(url, true);
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void search(String query) {
        if (TextUtils.isEmpty(query.trim())) {
            return;
        }
        loadUrl(searchEngine.createSearchEngine().toUrl(query));
    }

    @Override
    public void translate(String text) {
        try {
            newTab("https://fanyi.baidu.com/#auto/zh/" + URLEncoder.encode(text, "UTF-8"), true);
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** Action 0 searches the label, action 1 translates it. */
    @Override
    public void onMenuAction(int action, String label) {
        if (action == 0) {
            search(label);
        } else {
            translate(label);
        }
    }

    @Override
    public void newTab() {
        newTab(null, true);
    }

    @Override
    public void closeAllTabs() {
        tabsManager.closeAll();
        contentFrame.removeAllViews();
        newTab(null, true);
    }

    @Override
    public void goBack() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null && tab.canGoBack()) {
            tab.webView.goBack();
        }
    }

    @Override
    public void goForward() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null && tab.webView != null && tab.webView.canGoForward()) {
            tab.webView.goForward();
        }
    }

    @Override
    public void goForwardUrl(boolean newTab, String url) {
        if (url == null) {
            goForward();
        } else {
            loadUrl(url, newTab);
        }
    }

    @Override
    public void goHome() {
        LightningView tab = tabsManager.currentTab;
        if (tab == null || tab.webView == null) {
            newTab(null, true);
        } else {
            homePageInitializer.load(tab.webView, new java.util.HashMap<>());
        }
    }

    @Override
    public void refreshPage() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null && tab.webView != null) {
            // Settings changed from the main menu (such as blocking images) apply on the reload.
            tab.updateWebSettings();
            tab.webView.reload();
        }
    }

    @Override
    public void exitBrowser() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null && tab.webView != null) {
            exitCleanup.cleanUp(tab.webView, this, isIncognito);
        }
        tabsManager.closeAll();
        finish();
    }

    @Override
    public void addBookmark() {
        LightningView tab = tabsManager.currentTab;
        if (tab == null || TextUtils.isEmpty(tab.getUrl()) || UrlUtilsKt.isHomepage(tab.getUrl())) {
            return;
        }
        IntentLauncher.openBookmarkEditor(this, tab.getTitle(), tab.getUrl(), "", false);
    }

    @Override
    public void openHomepage() {
        goHome();
    }

    @Override
    public void openHistory() {
        startActivity(new Intent(this, pp.browser.lightning.view.bookmark.BookmarksActivity.class).putExtra("key_integer", 1));
    }

    @Override
    public void openSettings() {
        IntentLauncher.openSettings(this);
    }

    @Override
    public void openDownloads() {
        IntentLauncher.openDownloads(this, 0);
    }

    @Override
    public void openReader() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null) {
            IntentLauncher.openReadingForUrl(this, tab.getWebReadingData(), tab.getUrl(), tab.getTitle(), true);
        }
    }

    @Override
    public void openShare() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null && !TextUtils.isEmpty(tab.getUrl())) {
            IntentLauncher.shareText(this, tab.getTitle() + " " + tab.getUrl());
        }
    }

    @Override
    public void openInspector() {
    }

    @Override
    public void closeInspector() {
    }

    @Override
    public void onInspectorChanged() {
    }

    @Override
    public void reloadConsole() {
    }

    @Override
    public void showCodeResult(boolean show, String code, String title) {
        // The page's whole source opens in the source viewer, which reads it from IntentExtras.
        if (show) {
            IntentExtras.getInstance().values.put("key_string", new java.lang.ref.WeakReference<>(code));
            startActivity(new Intent(this, SourceCodeActivity.class));
        }
    }

    @Override
    public void toggleSelect() {
    }

    @Override
    public void selectParent() {
    }

    @Override
    public void insertNewline() {
    }

    @Override
    public void previewCode(String code, String title) {
    }

    @Override
    public void undoEdit(String code, String title) {
    }

    @Override
    public void selectBlock(String code, String title) {
    }

    @Override
    public void searchCode(String query) {
    }

    @Override
    public void showMatchIndex(int index) {
    }

    @Override
    public void setSearchBarVisible(boolean visible) {
        urlIndicatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBarClicked() {
        setSearchBarVisible(true);
        urlIndicatorView.search.requestFocus();
        inputMethodManager.showSoftInput(urlIndicatorView.search, 0);
    }

    @Override
    public void onTopBarClick() {
        onBarClicked();
    }

    @Override
    public void updateNightMode(boolean eyeCare, boolean nightMode) {
        updateEyeCare(nightMode, true);
    }

    @Override
    public void toggleFullscreen() {
        boolean fullscreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        onFullscreenChanged(fullscreen);
    }

    /**
     * The view settings: 阻止状态栏 (hidestatus) hides the status bar; 全屏模式 (fullscreen) hides
     * the navigation bar as well, so the window fills the whole screen.
     */
    public void applyFullscreenSettings() {
        boolean fullscreen = AppPreferences.isFeatureEnabled("fullscreen");
        if (fullscreen || AppPreferences.isFeatureEnabled("hidestatus")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decorView = getWindow().getDecorView();
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(fullscreen ? decorView.getSystemUiVisibility() | immersive
                : decorView.getSystemUiVisibility() & ~immersive);
    }

    @Override
    public void toggleAdMarker(boolean enabled) {
    }

    @Override
    public void startAdFlag(boolean enabled) {
    }

    @Override
    public void setState(boolean state) {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isToolBarVisible() {
        return tabsBarView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideToolbar() {
        urlIndicatorView.setVisibility(View.GONE);
        tabsBarView.setVisibility(View.GONE);
    }

    @Override
    public void showToolbar() {
        urlIndicatorView.setVisibility(View.VISIBLE);
        tabsBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUrlLoaded(String url) {
        showUrl(url);
    }

    /** Keeps the address bar, back and forward in step with the tab in front. */
    @Override
    public void onTabStateChanged(LightningView tab) {
        if (tab != tabsManager.currentTab) {
            return;
        }
        showUrl(tab.getUrl());
        showColorMode(tab);
        tabsBarView.setBackEnable(tab.canGoBack());
        tabsBarView.setForwardEnable(tab.webView != null && tab.webView.canGoForward());
        tabsBarView.updateTabs();
    }

    public void showUrl(String url) {
        showHomePage(UrlUtilsKt.isHomepage(url));
        if (!urlIndicatorView.search.hasFocus()) {
            urlIndicatorView.search.setText(url == null || UrlUtilsKt.isHomepage(url) ? "" : urlContent(url));
        }
    }

    /**
     * What the address bar shows of the page, as 地址栏显示 chose: 0 its title (the address while
     * it has none), 1 its address, 2 its domain.
     */
    public String urlContent(String url) {
        switch (AppPreferences.getInt("urlContent")) {
            case 0:
                LightningView tab = tabsManager.currentTab;
                String title = tab == null || !url.equals(tab.getUrl()) ? "" : tab.getTitle();
                return TextUtils.isEmpty(title) ? url : title;
            case 2:
                return UrlUtils.extractHost(url);
            default:
                return url;
        }
    }

    /**
     * 色彩模式 (colorMode): the address bar takes the vivid colour of the page's icon; off, or
     * while the page has no icon, it keeps the theme's.
     */
    public void showColorMode(LightningView tab) {
        Bitmap icon = AppPreferences.isFeatureEnabled("colorMode") ? tab.getFavicon() : null;
        if (icon == null) {
            urlIndicatorView.setBackground(null);
        } else {
            urlIndicatorView.setBackgroundColor(Palette.from(icon).generate().getVibrantColor(Color.TRANSPARENT));
        }
    }

    /** The start page shows in place of the tab's page, or the page in place of the start page. */
    public void showHomePage(boolean show) {
        homePageFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        contentFrame.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** The address bar's counter shows the requests blocked on the page of the tab in front. */
    public void showAdBlockCount(LightningView tab, int count) {
        if (tab == tabsManager.currentTab) {
            urlIndicatorView.setAdBlockCount(count);
        }
    }

    /** With sniff notices on, a found video is offered for playing. */
    @Override
    public void onVideoFound(VideoSourceInfo videoInfo) {
        if (!BrowserApp.Companion.getStaticConstant().isSniffNotify()) {
            return;
        }
        ChocoBar.Builder builder = ChocoBar.builder();
        builder.setActivity(this);
        builder.text = "嗅探到视频";
        builder.actionText = "播放";
        builder.onClickListener = v -> IntentLauncher.playVideo(this, videoInfo.title, videoInfo.url);
        builder.build().show();
    }

    @Override
    public void onVideoCleared(String url) {
    }

    /** A failed config fetch moves on to the next config source. */
    @Override
    public void onConfigChecked(boolean isChecked) {
        if (!isChecked) {
            refreshConfType(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadUrl(LoadUrlEvent event) {
        if (event.isNewTab()) {
            newTab(event.getUrl(), !event.isBackgroundLoad());
        } else {
            loadUrl(event.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        if (tabsBarView.isTabsVisible()) {
            tabsBarView.hideTabsBar();
        } else if (tabsManager.currentTab != null && tabsManager.currentTab.canGoBack()) {
            goBack();
        } else if (tabsManager.currentTab != null && UrlUtilsKt.isHomepage(tabsManager.currentTab.getUrl())
                && !AppPreferences.isFeatureEnabled("back_finish_in_homepage")) {
            // 从主页返回时关闭 is off: back on the home page keeps the browser open.
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        LightningView tab = tabsManager.currentTab;
        if (tab != null) {
            tab.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The settings screens only store their choices; the open tabs take them up on return.
        for (LightningView open : tabsManager.tabs) {
            open.updateWebSettings();
        }
        createCookiePolicy().apply();
        applyFullscreenSettings();
        LightningView tab = tabsManager.currentTab;
        if (tab != null) {
            tab.resumeTimers();
            tab.onResume();
            onTabStateChanged(tab);
        }
    }

    @Override
    public void onDestroy() {
        if (isFinishing()) {
            tabsManager.closeAll();
        }
        super.onDestroy();
    }
}
