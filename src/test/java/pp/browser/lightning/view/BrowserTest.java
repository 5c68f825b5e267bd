/*
 * Each test starts MainActivity with an optional VIEW url, drives it through clicks by id, its tab
 * methods or the current tab's WebViewClient, and checks the result through the tabs manager, the
 * shadow WebView's recorded loads and calls, the next started intent and the latest dialog. The
 * main looper is idled after each step that posts work, since clicks and callbacks finish there.
 */
package pp.browser.lightning.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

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
        // A null url gives a MAIN launch, expected to show the home page; a url gives a VIEW
        // intent whose data is expected to load in the current tab.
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
        // The shadow records the url of the last loadUrl call; nothing is fetched.
        return shadowOf(tab.webView).getLastLoadedUrl();
    }

    @Test
    public void startsOnTheHomePageAndOpensTheUrlItIsGivenInATab() {
        MainActivity home = start(null);
        assertEquals(1, home.tabsManager.tabs.size());
        assertTrue(UrlUtilsKt.isHomepage(lastLoaded(home.tabsManager.currentTab)));

        MainActivity activity = start("http://localhost/page.html");
        assertEquals("http://localhost/page.html", lastLoaded(activity.tabsManager.currentTab));
    }

    @Test
    public void opensSwitchesAndClosesTabsFromTheTabBar() {
        MainActivity activity = start("http://localhost/a");
        LightningView first = activity.tabsManager.currentTab;
        click(activity, R.id.rlyt_new_tab);
        assertEquals(2, activity.tabsManager.tabs.size());
        // The tab counter is a TextView, so the count is compared as the string "2".
        assertEquals("2", activity.tabsBarView.tvTabCount.getText().toString());
        activity.selectTab(0);
        assertEquals(first, activity.tabsManager.currentTab);
        // After closing index 0 only the tab opened from the tab bar is left, and it must be
        // current.
        activity.closeTab(0);
        assertEquals(1, activity.tabsManager.tabs.size());
        assertTrue(activity.tabsManager.currentTab != first);
    }

    @Test
    public void backAndForwardFollowTheTabsHistory() {
        MainActivity activity = start("http://localhost/one");
        LightningView tab = activity.tabsManager.currentTab;
        // The shadow WebView keeps no history of its own: the pages go in as a WebView records them.
        shadowOf(tab.webView).pushEntryToHistory(lastLoaded(tab));
        // Pushing each loaded url gives the shadow two history entries, so back and then forward
        // each have a page to reach.
        activity.loadUrl("http://localhost/two");
        assertEquals("http://localhost/two", lastLoaded(tab));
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
        // The privacy button starts IncognitoActivity, so the check reads the next started intent,
        // not this activity's state.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncognitoActivity.class.getName(), next.getComponent().getClassName());

        click(activity, R.id.ibtn_setting);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        // llyt_no_pic is in the menu dialog, so it is found there; the option must turn on network
        // image blocking for the current tab's WebView.
        menu.findViewById(R.id.llyt_no_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.tabsManager.currentTab.webView.getSettings().getBlockNetworkImage());
    }

    @Test
    public void aVideoThePageRequestsIsOfferedForPlaying() {
        MainActivity activity = start("http://localhost/page");
        LightningView tab = activity.tabsManager.currentTab;
        WebViewClient client = shadowOf(tab.webView).getWebViewClient();
        // The page starts before the mp4 request is passed in, as a WebView would order them.
        client.onPageStarted(tab.webView, "http://localhost/page", null);
        client.shouldInterceptRequest(tab.webView, new Request("http://localhost/clip.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        // The request is expected to raise a snackbar whose action opens a dialog; its positive
        // button starts the player with the video url in key_string_1.
        click(activity, R.id.snackbar_action);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/clip.mp4", play.getStringExtra("key_string_1"));
    }

    @Test
    public void theFocusedAddressBarOffersThePagesAddress() {
        MainActivity activity = start("http://localhost/page");
        // Focusing the address bar must show searchHitView with the current page's url and a copy
        // button.
        activity.urlIndicatorView.search.requestFocus();
        assertEquals(android.view.View.VISIBLE, activity.searchHitView.getVisibility());
        assertEquals("http://localhost/page", activity.searchHitView.tvUrl.getText().toString());
        click(activity, R.id.tv_copy_url);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying puts the url on the clipboard as the text of the first item.
        assertEquals("http://localhost/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
