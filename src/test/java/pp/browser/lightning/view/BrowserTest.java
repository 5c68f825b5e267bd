package pp.browser.lightning.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.lightning.R;

import app.browser.lightning.UrlUtilsKt;
import pp.browser.lightning.widget.browser.LightningView;

/** The browser screen as the app starts it: tabs, history, incognito and the main menu. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class BrowserTest {

    private MainActivity start(String url) {
        Intent intent = url == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks as a user does; ButterKnife takes the next click only once the main looper has run. */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLoaded(LightningView tab) {
        return shadowOf(tab.webView).getLastLoadedUrl();
    }

    @Test
    public void startsOnTheHomePageAndOpensTheUrlItIsGivenInATab() {
        MainActivity home = start(null);
        assertEquals(1, home.tabsManager.tabs.size());
        assertTrue(UrlUtilsKt.isHomepage(lastLoaded(home.tabsManager.currentTab)));

        MainActivity activity = start("http://127.0.0.1:8/page.html");
        assertEquals("http://127.0.0.1:8/page.html", lastLoaded(activity.tabsManager.currentTab));
    }

    @Test
    public void opensSwitchesAndClosesTabsFromTheTabBar() {
        MainActivity activity = start("http://127.0.0.1:8/a");
        LightningView first = activity.tabsManager.currentTab;
        click(activity, R.id.rlyt_new_tab);
        assertEquals(2, activity.tabsManager.tabs.size());
        assertEquals("2", activity.tabsBarView.tvTabCount.getText().toString());
        activity.selectTab(0);
        assertEquals(first, activity.tabsManager.currentTab);
        activity.closeTab(0);
        assertEquals(1, activity.tabsManager.tabs.size());
        assertTrue(activity.tabsManager.currentTab != first);
    }

    @Test
    public void backAndForwardFollowTheTabsHistory() {
        MainActivity activity = start("http://127.0.0.1:8/one");
        LightningView tab = activity.tabsManager.currentTab;
        // The shadow WebView keeps no history of its own: the pages go in as a WebView records them.
        shadowOf(tab.webView).pushEntryToHistory(lastLoaded(tab));
        activity.loadUrl("http://127.0.0.1:8/two");
        assertEquals("http://127.0.0.1:8/two", lastLoaded(tab));
        shadowOf(tab.webView).pushEntryToHistory(lastLoaded(tab));
        click(activity, R.id.ibtn_back);
        assertEquals(1, shadowOf(tab.webView).getGoBackInvocations());
        click(activity, R.id.ibtn_forward);
        assertEquals(1, shadowOf(tab.webView).getGoForwardInvocations());
    }

    @Test
    public void theTabBarSwitchesToIncognitoAndOpensTheMainMenu() {
        MainActivity activity = start(null);
        click(activity, R.id.rlyt_privacy);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncognitoActivity.class.getName(), next.getComponent().getClassName());

        click(activity, R.id.ibtn_setting);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
    }
}
