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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.google.android.material.snackbar.Snackbar;
import com.pd.chocobar.ChocoBar;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserController;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.BrowserInterface;
import app.browser.lightning.CookiePolicy;
import app.browser.lightning.DefaultTitle;
import app.browser.lightning.DelegatingExitCleanup;
import app.browser.lightning.FindInPageListener;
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
import pp.browser.lightning.data.bean.StaticConstant;
import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.sniffer.dialog.DialogParse;
import pp.browser.lightning.view.homepage.HomePageFragment;
import pp.browser.lightning.view.web.SourceCodeActivity;
import pp.browser.lightning.widget.browser.BrowserPresenter;
import pp.browser.lightning.widget.browser.CustomWebView;
import pp.browser.lightning.widget.browser.FloatCodingInput;
import pp.browser.lightning.widget.browser.InspectorView;
import pp.browser.lightning.widget.browser.LightningView;
import pp.browser.lightning.widget.browser.SearchHitView;
import pp.browser.lightning.widget.browser.SearchView;
import pp.browser.lightning.widget.browser.TabsBarView;
import pp.browser.lightning.widget.browser.ToolBarView;
import pp.browser.lightning.widget.browser.UrlIndicatorView;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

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
    public InspectorView inspectorView;
    public FloatCodingInput floatCodingInput;
    public TextView consoleView;
    /** While the inspector is open: whether a tap on the page picks the element under it. */
    public boolean selectMode;
    public Snackbar videoNotice;
    /** The page source last sent to the source viewer, kept while the viewer reads it. */
    private String pageSource;

    /**
     * Puts the inspector's element picker in the page once and turns picking on. A picked element
     * goes to window.local_obj.inspector with its code and a CSS selector of its place in the page;
     * window.__inspector then runs the inspector's other actions there.
     */
    public static final String INSPECTOR_JS = "(function(){var p=window.__inspector;if(!p){p=window.__inspector={on:false,sel:null,found:[]};"
            + "p.path=function(e){var s=[];for(;e&&e.nodeType==1&&e!=document.documentElement;e=e.parentElement){"
            + "if(e.id){s.unshift('#'+CSS.escape(e.id));break;}var n=1;for(var k=e.previousElementSibling;k;k=k.previousElementSibling){if(k.tagName==e.tagName)n++;}"
            + "s.unshift(e.tagName.toLowerCase()+':nth-of-type('+n+')');}return s.join('>');};"
            + "p.mark=function(e){if(p.sel)p.sel.style.outline=p.old;p.sel=e;p.old=e?e.style.outline:'';if(e)e.style.outline='2px solid #f44336';};"
            + "p.pick=function(e){if(!e||e.nodeType!=1||e==document.documentElement)return;p.mark(null);window.local_obj.inspector(e.outerHTML,p.path(e));p.mark(e);};"
            + "p.put=function(h){var d=document.createElement('div');d.innerHTML=h;var e=d.firstElementChild,o=p.sel;if(!e||!o)return;p.mark(null);o.replaceWith(e);p.mark(e);};"
            + "document.addEventListener('click',function(v){if(!p.on)return;v.preventDefault();v.stopPropagation();p.pick(v.target);},true);}"
            + "p.on=true;})()";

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
        // A long press on the bottom bar's menu button opens the web tools over the page; another
        // closes them.
        tabsBarView.ibtnSetting.setOnLongClickListener(v -> {
            toolBarView.setToolsVisible(!toolBarView.isToolBarVisible(), true);
            return true;
        });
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
        String title = tab.getTitle();
        String url = tab.getUrl();
        // The page is saved first (an address already saved stays as it is), so the editor, which
        // only updates saved rows, has the row to change.
        BrowserDataStore.addBookmark(title, url, success -> IntentLauncher.openBookmarkEditor(this, title, url, "", false));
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
        showInspector(false);
    }

    /**
     * Shows the inspector over the page with its code panel, or for ad flagging with its blocking
     * bar, and the code input above; a tap on the page then picks the element under it.
     */
    public void showInspector(boolean adFlag) {
        LightningView tab = tabsManager.currentTab;
        if (tab == null || tab.webView == null) {
            return;
        }
        if (inspectorView == null) {
            inspectorView = new InspectorView(this, null);
            inspectorView.setActivity(this);
            // Text selected in the inspector's code offers 查找 and 代码查重.
            inspectorView.codeView.selectionActive = true;
            floatCodingInput = new FloatCodingInput(this, null);
        }
        showOverPage(floatCodingInput, Gravity.TOP);
        showOverPage(inspectorView, Gravity.BOTTOM);
        inspectorView.resetSearch(false, true);
        inspectorView.rlytInspector.setVisibility(adFlag ? View.GONE : View.VISIBLE);
        inspectorView.rlytAdFlag.setVisibility(adFlag ? View.VISIBLE : View.GONE);
        if (adFlag) {
            inspectorView.inspectorLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            inspectorView.inspectorLayout.requestLayout();
        } else {
            inspectorView.setFullscreen(false, 0);
        }
        showPicked(tab.getHintText(), "");
        selectMode = true;
        inspectorView.updateSelectColor(true);
        // Text selected in the page offers 查找 and 代码查重 too: 查找 finds it in the page,
        // 代码查重 looks for it in the picked element's code.
        tab.webView.selectionActive = true;
        tab.webView.setCodingWebViewCallback(new CustomWebView.CodingWebViewCallback() {
            @Override
            public void onProcessed(String viewSource) {
                inspectorView.codeView.codingWebViewCallback.onProcessed(viewSource);
            }

            @Override
            public void onInspected(String searchString) {
                findInPage(searchString);
            }
        });
        evaluateInPage(INSPECTOR_JS);
    }

    /** Puts a view over the page; switching tabs clears the content frame, and with it the view. */
    public void showOverPage(View view, int gravity) {
        if (view.getParent() != contentFrame) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    /** The picked element's code in the inspector and in the code input; the hint when none is. */
    public void showPicked(String code, String title) {
        inspectorView.loadSource(code, title, false, null, false);
        floatCodingInput.etCode.setText(TextUtils.isEmpty(title) ? "" : code);
    }

    public void evaluateInPage(String script) {
        LightningView tab = tabsManager.currentTab;
        if (tab != null && tab.webView != null) {
            tab.webView.evaluateJavascript(script, null);
        }
    }

    /** 查找 on text selected in the page: the inspector's find row steps through its matches there. */
    public void findInPage(String text) {
        LightningView tab = tabsManager.currentTab;
        if (TextUtils.isEmpty(text) || tab == null || tab.webView == null) {
            return;
        }
        inspectorView.resetSearch(false, true);
        inspectorView.searchBar.setVisibility(View.VISIBLE);
        inspectorView.textFinder = new FindInPageListener(tab);
        TextView count = inspectorView.tvSearchCount;
        tab.webView.setFindListener((active, matches, done) -> {
            count.setVisibility(matches > 0 ? View.VISIBLE : View.GONE);
            count.setText((active + 1) + " of " + matches);
        });
        tab.webView.findAllAsync(text);
    }

    @Override
    public void closeInspector() {
        evaluateInPage("window.__inspector&&(__inspector.on=false,__inspector.mark(null))");
        LightningView tab = tabsManager.currentTab;
        if (tab != null && tab.webView != null) {
            tab.webView.selectionActive = false;
            tab.webView.setCodingWebViewCallback(null);
        }
        // The close button hides the inspector's search bar right after this (see
        // setSearchBarVisible); the views leave the page once it has.
        contentFrame.post(() -> {
            contentFrame.removeView(inspectorView);
            contentFrame.removeView(floatCodingInput);
        });
    }

    /** A search started in the inspector: taps on the page stop picking, so the code searched stays. */
    @Override
    public void onInspectorChanged() {
        if (selectMode) {
            toggleSelect();
        }
    }

    /** The console switch changed: the console shows the page's messages from a reload on, or goes. */
    @Override
    public void reloadConsole() {
        if (AppPreferences.isFeatureEnabled("console_on")) {
            showConsole().setText("");
            refreshPage();
        } else if (consoleView != null) {
            contentFrame.removeView(consoleView);
        }
    }

    public TextView showConsole() {
        if (consoleView == null) {
            consoleView = new TextView(this);
            consoleView.setBackgroundColor(0xCC000000);
            consoleView.setTextColor(0xFFFFFFFF);
            consoleView.setTextSize(11);
            consoleView.setPadding(16, 8, 16, 8);
            consoleView.setMaxLines(8);
            consoleView.setMovementMethod(new android.text.method.ScrollingMovementMethod());
        }
        showOverPage(consoleView, Gravity.BOTTOM);
        return consoleView;
    }

    /** A console message of a tab's page, shown while the console is on and the tab in front. */
    public void onConsoleMessage(LightningView tab, String message) {
        if (tab == tabsManager.currentTab && AppPreferences.isFeatureEnabled("console_on")) {
            showConsole().append(message + "\n");
        }
    }

    @Override
    public void showCodeResult(boolean show, String code, String title) {
        // The page's whole source opens in the source viewer, which reads it from IntentExtras.
        if (show) {
            pageSource = code;
            IntentExtras.getInstance().values.put("key_string", new java.lang.ref.WeakReference<>(pageSource));
            startActivity(new Intent(this, SourceCodeActivity.class));
        } else if (inspectorView != null && inspectorView.getParent() != null) {
            // An element picked in the page; title is its selector.
            showPicked(code, title);
        }
    }

    @Override
    public void showPageSource() {
        LightningView tab = tabsManager.currentTab;
        if (tab != null) {
            new BaseAlertDialog(this).setItems(new String[]{"在新窗口查看源码", "用源码查看器打开"}, new PageSourceListener(tab, this)).show();
        }
    }

    @Override
    public void toggleSelect() {
        selectMode = !selectMode;
        if (inspectorView != null) {
            inspectorView.updateSelectColor(selectMode);
        }
        evaluateInPage("window.__inspector&&(__inspector.on=" + selectMode + ")");
    }

    @Override
    public void selectParent() {
        evaluateInPage("(function(p){if(p&&p.sel)p.pick(p.sel.parentElement);})(window.__inspector)");
    }

    /** Breaks the line at the cursor of the code input. */
    @Override
    public void insertNewline() {
        if (floatCodingInput == null) {
            return;
        }
        EditText input = floatCodingInput.etCode;
        int start = Math.max(input.getSelectionStart(), 0);
        int end = Math.max(input.getSelectionEnd(), 0);
        input.getText().replace(Math.min(start, end), Math.max(start, end), "\n");
    }

    /** The code input's code takes the picked element's place in the page. */
    @Override
    public void previewCode(String code, String title) {
        String edited = floatCodingInput.etCode.getText().toString();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(edited)) {
            evaluateInPage("window.__inspector&&__inspector.put(" + JSONObject.quote(edited) + ")");
        }
    }

    /** The picked element's own code goes back in the page and in the code input. */
    @Override
    public void undoEdit(String code, String title) {
        if (!TextUtils.isEmpty(title)) {
            floatCodingInput.etCode.setText(code);
            evaluateInPage("window.__inspector&&__inspector.put(" + JSONObject.quote(code) + ")");
        }
    }

    /**
     * Blocks the picked element: its selector joins the site's flagged-element rules (listed in the
     * site's settings) and the element is hidden on the page at once.
     */
    @Override
    public void selectBlock(String code, String title) {
        if (TextUtils.isEmpty(title)) {
            new ToastHelper(tabsManager.currentTab.getHintText()).toast.show();
            return;
        }
        String domain = UrlUtils.extractHost(getCurrentUrl());
        WebSiteData site = BrowserDataStore.findWebSite(domain);
        if (site == null) {
            site = new WebSiteData(domain);
        }
        List<String> rules = JSON.parseArray(site.getAdFlagRule(), String.class);
        if (rules == null) {
            rules = new ArrayList<>();
        }
        if (!rules.contains(title)) {
            rules.add(title);
        }
        site.setAdFlagRule(JSON.toJSONString(rules));
        site.setAdFlag(true);
        site.save();
        evaluateInPage("(function(p,s){var t=document.createElement('style');t.textContent=s+'{display:none!important}';"
                + "(document.head||document.documentElement).appendChild(t);if(p)p.mark(null);})(window.__inspector," + JSONObject.quote(title) + ")");
        showPicked(tabsManager.currentTab.getHintText(), "");
    }

    /** query is a JavaScript string of a CSS selector; the page keeps the elements it matches. */
    @Override
    public void searchCode(String query) {
        evaluateInPage("(function(p){if(p)p.found=document.querySelectorAll(" + query + ");})(window.__inspector)");
    }

    /** Marks the page element of the searched ones at index and scrolls to it. */
    @Override
    public void showMatchIndex(int index) {
        evaluateInPage("(function(p){var e=p&&p.found[" + index + "];if(e){p.mark(e);e.scrollIntoView();}})(window.__inspector)");
    }

    /** While the inspector is open, its search bar asks for the keyboard: the panel gives way. */
    @Override
    public void setSearchBarVisible(boolean visible) {
        if (inspectorView != null && inspectorView.getParent() != null) {
            inspectorView.updateInputVisibility(visible);
            return;
        }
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
        if (inspectorView != null && inspectorView.getParent() != null) {
            inspectorView.setFullscreen(fullscreen, contentFrame.getHeight());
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

    /** The ad marker of a long-pressed element's menu: on, it flags that element. */
    @Override
    public void toggleAdMarker(boolean enabled) {
        if (enabled) {
            startAdFlag(true);
        } else {
            closeInspector();
        }
    }

    /**
     * Ad flagging: the inspector's blocking bar over the page. With enabled, the element last
     * long-pressed on the page is picked at once.
     */
    @Override
    public void startAdFlag(boolean enabled) {
        showInspector(true);
        LightningView tab = tabsManager.currentTab;
        if (enabled && tab != null && tab.webView != null) {
            int[] origin = new int[2];
            tab.webView.getLocationOnScreen(origin);
            int x = tab.getLongPressPoint().x - origin[0];
            int y = tab.getLongPressPoint().y - origin[1];
            evaluateInPage("window.__inspector.pick(document.elementFromPoint(" + x + "/devicePixelRatio," + y + "/devicePixelRatio))");
        }
    }

    @Override
    public void setState(boolean state) {
        toggleAdMarker(state);
    }

    /** Drops the picked element. */
    @Override
    public void reset() {
        evaluateInPage("window.__inspector&&__inspector.mark(null)");
        if (inspectorView != null) {
            showPicked(tabsManager.currentTab.getHintText(), "");
        }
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
        boolean home = UrlUtilsKt.isHomepage(url);
        showHomePage(home);
        if (!urlIndicatorView.search.hasFocus()) {
            urlIndicatorView.search.setText(url == null || home ? "" : urlContent(url));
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

    /**
     * A found video plays at once in the floating player when so chosen, replacing the one that
     * plays there only when that is chosen too; otherwise, with sniff notices on, it is offered
     * with the parse dialog's choices, its play choice in another app when so chosen.
     */
    @Override
    public void onVideoFound(VideoSourceInfo videoInfo) {
        StaticConstant constant = BrowserApp.Companion.getStaticConstant();
        if (constant.isSniffPlayFloatImmediately() && (!constant.isFloatPlaying() || constant.isSniffPlayFloatReplace())) {
            IntentLauncher.startFloatPlay(0, this, null, videoInfo.url, videoInfo.url, videoInfo.sourcePageUrl, videoInfo.title, false, null);
            return;
        }
        if (!constant.isSniffNotify()) {
            return;
        }
        ChocoBar.Builder builder = ChocoBar.builder();
        builder.setActivity(this);
        builder.text = "嗅探到视频";
        builder.actionText = "播放";
        builder.onClickListener = v -> {
            DialogParse parse = new DialogParse(this, videoInfo.sourcePageUrl, videoInfo.url, videoInfo.title, videoInfo.title,
                    AppPreferences.isFeatureEnabled("sniff_play_third") ? 2 : 4, null);
            parse.sniffed = true;
            parse.show();
        };
        videoNotice = builder.build();
        videoNotice.show();
    }

    /** The page's sniffed videos are gone: so is the notice offering one. */
    @Override
    public void onVideoCleared(String url) {
        if (videoNotice != null) {
            videoNotice.dismiss();
            videoNotice = null;
        }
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
