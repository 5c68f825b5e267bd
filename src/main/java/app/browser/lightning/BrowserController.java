package app.browser.lightning;

import pp.browser.lightning.widget.browser.LightningView;

/**
 * What the browser screen offers its tabs, bars, menus and dialogs. BrowserActivity implements it.
 */
public interface BrowserController {

    Tab getTabModel();

    /** The tab manager, whose currentTab is the tab in front. */
    Tab getCurrentTab();

    String getCurrentUrl();

    boolean isIncognito();

    void setIncognitoMode(boolean incognito);

    /** Mode 0 opens the url in a new tab in front, mode 1 in a new tab behind. */
    void openUrl(int mode, String url);

    void loadUrl(String url);

    void loadUrl(String url, boolean newTab);

    void search(String query);

    void translate(String text);

    void onMenuAction(int action, String label);

    void newTab();

    void selectTab(int position);

    void closeTab(int position);

    void closeAllTabs();

    void goBack();

    void goForward();

    void goForwardUrl(boolean newTab, String url);

    void goHome();

    void refreshPage();

    void exitBrowser();

    void addBookmark();

    void openHomepage();

    void openHistory();

    void openSettings();

    void openDownloads();

    void openReader();

    void openShare();

    void openInspector();

    void closeInspector();

    void onInspectorChanged();

    void reloadConsole();

    void showCodeResult(boolean show, String code, String title);

    /** Offers the page's source: in a new tab, or in the source viewer. */
    void showPageSource();

    void toggleSelect();

    void selectParent();

    void insertNewline();

    void previewCode(String code, String title);

    void undoEdit(String code, String title);

    void selectBlock(String code, String title);

    void searchCode(String query);

    void showMatchIndex(int index);

    void setSearchBarVisible(boolean visible);

    void onBarClicked();

    void onTopBarClick();

    void updateNightMode(boolean eyeCare, boolean nightMode);

    void toggleFullscreen();

    void toggleAdMarker(boolean enabled);

    void startAdFlag(boolean enabled);

    void setState(boolean state);

    void reset();

    boolean isToolBarVisible();

    void hideToolbar();

    void showToolbar();

    void onUrlLoaded(String url);

    void onTabStateChanged(LightningView tab);

    void onVideoFound(VideoSourceInfo videoInfo);

    void onVideoCleared(String url);
}
