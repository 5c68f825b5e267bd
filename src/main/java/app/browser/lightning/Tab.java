package app.browser.lightning;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import javascript.webview.store.ScriptStoreSQLite;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * The tabs of one browser screen: their order, the one in front, and how a new one is made.
 */
public final class Tab {
    public final Application application;
    public final SearchEngineFactory searchEngine;
    public final Scheduler ioThread;
    public final Scheduler diskThread;
    public final Scheduler mainThread;
    public final HomePageInitializer pageInitializer;
    public final Logger logger;
    // Saving the tabs runs here, one write after another, off the main thread.
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final List<LightningView> tabs = new ArrayList<>();
    public LightningView currentTab;

    public Tab(Application application, SearchEngineFactory searchEngine, Scheduler ioThread, Scheduler diskThread,
               Scheduler mainThread, HomePageInitializer pageInitializer, Logger logger) {
        this.application = application;
        this.searchEngine = searchEngine;
        this.ioThread = ioThread;
        this.diskThread = diskThread;
        this.mainThread = mainThread;
        this.pageInitializer = pageInitializer;
        this.logger = logger;
    }

    public int indexOfCurrentTab(LightningView tab) {
        return tabs.indexOf(tab);
    }

    /**
     * Builds the tab for a loader and adds it last. The loader is run by the tab itself.
     */
    public LightningView loadScript(Activity activity, UrlLoader urlLoader, boolean incognito, ScriptStoreSQLite store) {
        LightningView tab = new LightningView(activity, urlLoader, incognito, pageInitializer, logger, store);
        tabs.add(tab);
        logger.log("TabsManager", "New tab, " + tabs.size() + " open");
        return tab;
    }

    /**
     * Opens a tab for the url (the home page when it is null or empty).
     */
    public LightningView newTab(Activity activity, String url, boolean incognito, ScriptStoreSQLite store) {
        UrlLoader loader = url == null || url.isEmpty() ? pageInitializer : (UrlLoader) new UrlLoaderResolver(this, url, activity).call();
        return loadScript(activity, loader, incognito, store);
    }

    public LightningView switchToTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return currentTab;
        }
        LightningView tab = tabs.get(position);
        if (currentTab != null && currentTab != tab) {
            currentTab.setForegroundState(false);
        }
        currentTab = tab;
        tab.setForegroundState(true);
        return tab;
    }

    /**
     * Removes and destroys the tab at position. The tab in front becomes its neighbour.
     */
    public void deleteTab(int position) {
        LightningView tab = tabs.remove(position);
        if (tab == currentTab) {
            currentTab = null;
            if (!tabs.isEmpty()) {
                switchToTab(Math.min(position, tabs.size() - 1));
            }
        }
        tab.destroy();
    }

    public void closeAll() {
        for (LightningView tab : tabs) {
            tab.destroy();
        }
        tabs.clear();
        currentTab = null;
    }
}
