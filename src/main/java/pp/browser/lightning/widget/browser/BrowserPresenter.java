/*
 * Opens tabs for the screen it is given. setupTabs first rebuilds the tabs saved in a parcel file
 * (skipped for incognito or when the restoreclosed feature is off), then adds a tab for an
 * ACTION_VIEW url, or one blank tab if no tab exists. onNewIntent only adds the url tab. Creating,
 * listing and showing tabs are all left to the view.
 */
package pp.browser.lightning.widget.browser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BundleLoader;
import app.browser.lightning.Strings;
import pp.browser.lightning.view.BrowserActivity;

/**
 * Opens the screen's first tabs (the tabs saved at the last exit, then the url the screen was
 * started with) and the urls of later intents.
 */
public final class BrowserPresenter {
    public final BrowserActivity view;

    public BrowserPresenter(BrowserActivity view) {
        this.view = view;
    }

    public void setupTabs(Intent intent) {
        // Restoring runs before the intent is read, so the intent's url tab is added after the
        // restored tabs.
        if (!view.isIncognito && AppPreferences.isFeatureEnabled("restoreclosed")) {
            restoreTabs();
        }
        String url = urlOf(intent);
        if (url != null) {
            view.newTab(url, true);
        } else if (view.tabsManager.tabs.isEmpty()) {
            view.newTab(null, true);
        }
    }

    public void onNewIntent(Intent intent) {
        String url = urlOf(intent);
        if (url != null) {
            view.newTab(url, true);
        }
    }

    private static String urlOf(Intent intent) {
        // Only a VIEW intent that carries data yields a url; a MAIN intent, a null intent or a
        // VIEW without data gives null.
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                ? intent.getData().toString() : null;
    }

    /** Reads SAVED_TABS.parcel as MainActivity wrote it; a tab's page loads when it comes to the front. */
    private void restoreTabs() {
        File file = new File(view.getFilesDir(), "SAVED_TABS.parcel");
        if (!file.exists()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(getClass().getClassLoader());
            // Tabs are stored under WEBVIEW_0, WEBVIEW_1 and so on; the loop stops at the first
            // missing index, so a gap ends the restore.
            for (int i = 0; bundle != null && bundle.containsKey(Strings.concat("WEBVIEW_", i)); i++) {
                Bundle state = bundle.getBundle(Strings.concat("WEBVIEW_", i));
                // A state with URL_KEY is reopened as a url tab without bringing it forward; any
                // other state is replayed through BundleLoader with its TITLE_i.
                if (state.containsKey("URL_KEY")) {
                    view.newTab(state.getString("URL_KEY"), false);
                } else {
                    view.tabsManager.loadScript(view, new BundleLoader(state, bundle.getString("TITLE_" + i)), false, view.scriptStore);
                }
            }
            if (!view.tabsManager.tabs.isEmpty()) {
                // The saved index is clamped into the restored range: 5 with 3 tabs shows tab 2,
                // and -1 shows tab 0.
                int index = AppPreferences.getInt("exit_tab_index", 0);
                view.showTab(Math.max(0, Math.min(index, view.tabsManager.tabs.size() - 1)));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
            // Deleting in finally means a file that fails to read or parse is not tried again on
            // the next start.
            file.delete();
        }
    }
}
