package pp.browser.lightning.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.ActionWrapper;
import app.browser.lightning.CookiePolicy;

/**
 * The incognito browser screen, in its own ":incognito" process: its tabs keep no history, and
 * cookies follow the incognito cookie setting.
 */
public final class IncognitoActivity extends BrowserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isIncognito = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
    }

    /** Incognito tabs use the configuration the normal screen fetched. */
    @Override
    public void refreshConfType(boolean force) {
    }

    @Override
    public View findViewCached(int id) {
        return findViewById(id);
    }

    @Override
    public void saveHistory(String title, String url) {
    }

    @Override
    public CookiePolicy createCookiePolicy() {
        return new ActionWrapper(() -> CookieManager.getInstance().setAcceptCookie(AppPreferences.isFeatureEnabled("incognitocookies")));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
