/*
 * Robolectric tests that drive the browser's main activity and its setting screens through real
 * clicks, then check what reached stored site data, the web view's settings, the load log or
 * stored scripts. Each test builds an activity from an intent, clicks its views and idles the
 * paused main looper so posted work runs before any assertion. The helpers chain: browse builds a
 * view intent for MainActivity, tool long-presses the menu button and returns the intent of the
 * activity the picked tool started, and open checks that intent's target before building it. Page
 * loads are played by calling the web view client's callbacks directly, and background storage is
 * awaited by polling.
 */
package pp.browser.lightning.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.ScriptData;
import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.Request;
import pp.browser.lightning.view.web.EditJsActivity;
import pp.browser.lightning.widget.browser.CustomWebView;
import pp.browser.lightning.widget.browser.InspectorView;
import pp.browser.lightning.widget.browser.LightningView;

/** Screens reached from the browser's tools and the settings: site settings, load log, scripts, config source. */
@RunWith(RobolectricTestRunner.class)
public class SiteToolsTest {

    /**
     * Runs every task already queued on the main looper; without it a click that posts its work
     * would leave the views and data unchanged when asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has answered. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with a 25 ms sleep, about 2.5 seconds in all, idling after each
        // sleep so answers posted back to the main thread get delivered; the last assert fails the
        // test if the condition never turned true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The intent must name an explicit component, or getComponent gives null and this line
        // throws; a navigation to the wrong screen fails here as a class name mismatch.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so views and listeners exist
        // before the test clicks anything.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static MainActivity browse(String url) {
        // setClass makes the intent explicit so the component check in open passes.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return open(intent, MainActivity.class);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens the browser's tools overlay with a long press on the menu button and picks a tool. */
    private static Intent tool(MainActivity main, int id) {
        main.tabsBarView.ibtnSetting.performLongClick();
        idle();
        assertTrue(main.toolBarView.isToolBarVisible());
        click(main.findViewById(id));
        // Null when the picked tool starts no activity; the ad flag tool relies on this, since it
        // shows an overlay instead.
        return shadowOf(main).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // Nothing is laid out under the test runner by itself; measuring and laying out at 1080 by
        // 1920 makes the adapter bind its holders. A position that is not bound gives a null
        // holder, and the next call then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void siteSettingsStoreTheDomainsChoicesAndItsFlaggedAds() throws InterruptedException {
        MainActivity main = browse("http://127.0.0.1:8/page.html");
        Intent intent = tool(main, R.id.llyt_site_setting);
        assertEquals("http://127.0.0.1:8/page.html", intent.getStringExtra("key_string"));
        SettingWebSiteActivity site = open(intent, SettingWebSiteActivity.class);
        assertEquals("127.0.0.1", site.tvBarTitle.getText().toString());
        // Toggles the no-picture switch; nothing is stored until Ok is clicked on the next line.
        click(site.switchNoPic);
        click(site.tvBarOk);
        assertTrue(BrowserDataStore.findWebSite("127.0.0.1").isNoPic());

        // The rule is a JSON array of two selectors, and it is stored in the background, hence the
        // await.
        BrowserDataStore.updateAdFlag("127.0.0.1", "[\"div.ad\",\"#banner\"]");
        await(() -> BrowserDataStore.findWebSite("127.0.0.1").isAdFlag());
        // Reopening with the same intent must show the saved switch state read back from storage.
        site = open(intent, SettingWebSiteActivity.class);
        assertTrue(site.switchNoPic.isChecked());
        click(site.findViewById(R.id.llyt_ad_flag));
        WebSiteAdFlagActivity flags = open(shadowOf(site).getNextStartedActivity(), WebSiteAdFlagActivity.class);
        assertEquals(2, flags.rvList.getAdapter().getItemCount());
        View first = row(flags.rvList, 0);
        assertEquals("div.ad", text(first, R.id.tv_name));
        // Deleting the first row must leave a one-element array holding only the second selector.
        click(first.findViewById(R.id.tv_del));
        await(() -> "[\"#banner\"]".equals(BrowserDataStore.findWebSite("127.0.0.1").getAdFlagRule()));
    }

    @Test
    public void aFlaggedElementIsHiddenAtOnceAndListedForItsSite() throws InterruptedException {
        MainActivity main = browse("http://127.0.0.3/news.html");
        CustomWebView page = main.tabsManager.currentTab.webView;
        // The ad flag tool opens no activity; it shows the inspector overlay in its ad flag mode.
        assertNull(tool(main, R.id.llyt_ad_flag));
        InspectorView inspector = main.inspectorView;
        assertEquals(View.VISIBLE, inspector.rlytAdFlag.getVisibility());
        assertEquals(View.GONE, inspector.rlytInspector.getVisibility());

        // Nothing picked yet: blocking only asks for a pick.
        click(inspector.tvBlock);
        // Null means no site record was written for this host.
        assertNull(BrowserDataStore.findWebSite("127.0.0.3"));
        assertNotNull(ShadowToast.getLatestToast());

        // The page reports the element the user tapped.
        String selector = "body:nth-of-type(1)>div:nth-of-type(2)";
        ((CustomWebView.JsBridge) shadowOf(page).getJavascriptInterface("local_obj")).inspector("<div class=\"ad\">Buy</div>", selector);
        idle();
        click(inspector.tvBlock);
        String hide = shadowOf(page).getLastEvaluatedJavascript();
        // The hide script must carry both the selector and a display none rule.
        assertTrue(hide.contains("{display:none!important}") && hide.contains(selector));
        WebSiteData stored = BrowserDataStore.findWebSite("127.0.0.3");
        assertTrue(stored.isAdFlag());
        assertEquals("[\"" + selector + "\"]", stored.getAdFlagRule());

        // It stays hidden when the page is loaded again.
        click(main.tabsBarView.ibtnSetting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_refresh));
        assertEquals(1, shadowOf(page).getReloadInvocations());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The web view loads nothing here, so the load is played by hand; on finish the stored
        // rule is injected again, in a spacing different from the one used at block time.
        client.onPageStarted(page, "http://127.0.0.3/news.html", null);
        client.onPageFinished(page, "http://127.0.0.3/news.html");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(selector + " { display: none !important; }"));

        // Settings > ad blocking > flagged elements lists the site, and the site its rule.
        SettingActivity setting = open(tool(main, R.id.llyt_tool_setting), SettingActivity.class);
        click(setting.findViewById(R.id.adview));
        SettingADActivity ads = open(shadowOf(setting).getNextStartedActivity(), SettingADActivity.class);
        click(ads.findViewById(R.id.layout_ad_flag_list));
        AdFlagListActivity sites = open(shadowOf(ads).getNextStartedActivity(), AdFlagListActivity.class);
        // The flagged site list loads in the background and must end with exactly this one host.
        await(() -> sites.adapter.getItemCount() == 1);
        View site = row(sites.rvList, 0);
        assertEquals("127.0.0.3", text(site, R.id.tvName));
        click(site);
        WebSiteAdFlagActivity flags = open(shadowOf(sites).getNextStartedActivity(), WebSiteAdFlagActivity.class);
        assertEquals(selector, text(row(flags.rvList, 0), R.id.tv_name));
    }

    @Test
    public void aSniffedVideosNoticeGoesWithItsPage() {
        MainActivity main = browse("http://127.0.0.1:8/page.html");
        LightningView tab = main.tabsManager.currentTab;
        WebViewClient client = shadowOf(tab.webView).getWebViewClient();
        client.onPageStarted(tab.webView, "http://127.0.0.1:8/page.html", null);
        // Intercepting a request for an mp4 file while the page is loading raises the video notice
        // snackbar.
        client.shouldInterceptRequest(tab.webView, new Request("http://127.0.0.1:8/movie.mp4"));
        idle();
        Snackbar notice = main.videoNotice;
        assertTrue(notice.isShownOrQueued());

        // After two taps on the close control the activity drops its notice reference, and the
        // snackbar must be neither shown nor queued.
        click(main.tabsBarView.llytClose);
        click(main.tabsBarView.llytClose);
        assertNull(main.videoNotice);
        assertTrue(!notice.isShownOrQueued());
    }

    @Test
    public void clearedAdFlagsAndAPickedUserAgentReachTheStoredSite() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingWebSiteActivity.class).putExtra("key_string", "http://127.0.0.2/a");
        click(open(intent, SettingWebSiteActivity.class).tvBarOk);
        BrowserDataStore.updateAdFlag("127.0.0.2", "[\"div.ad\"]");
        await(() -> BrowserDataStore.findWebSite("127.0.0.2").isAdFlag());
        SettingWebSiteActivity site = open(intent, SettingWebSiteActivity.class);

        click(site.findViewById(R.id.llyt_ad_flag));
        Intent flagsIntent = shadowOf(site).getNextStartedActivity();
        WebSiteAdFlagActivity flags = open(flagsIntent, WebSiteAdFlagActivity.class);
        click(flags.tvBarOk);
        flags.onBackPressed();
        shadowOf(site).receiveResult(flagsIntent, shadowOf(flags).getResultCode(), shadowOf(flags).getResultIntent());

        click(site.findViewById(R.id.llyt_ua));
        // Plays the user agent picker's answer: the display name goes under key_string and the
        // agent string under key_string_1; the screen shows the name while storage keeps the agent
        // string.
        shadowOf(site).receiveResult(shadowOf(site).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("key_string", "iPhone").putExtra("key_string_1", "Mozilla/5.0 (iPhone)"));
        assertEquals("iPhone", site.tvUa.getText().toString());
        click(site.tvBarOk);

        WebSiteData stored = BrowserDataStore.findWebSite("127.0.0.2");
        // After the flag screen's result, the stored rule is an empty JSON array and the ad flag
        // is off.
        assertEquals("[]", stored.getAdFlagRule());
        assertTrue(!stored.isAdFlag());
        assertEquals("Mozilla/5.0 (iPhone)", stored.getUaValue());
    }

    @Test
    public void theLoadLogListsThePagesResourcesByKind() {
        MainActivity main = browse("http://127.0.0.1:8/page.html");
        LightningView tab = main.tabsManager.currentTab;
        // Two intercepted resources for the current page: one picture and one script.
        for (String url : new String[]{"http://127.0.0.1:8/logo.png", "http://127.0.0.1:8/app.js"}) {
            shadowOf(tab.webView).getWebViewClient().shouldInterceptRequest(tab.webView, new Request(url));
        }
        LoadLogActivity log = open(tool(main, R.id.llyt_load_log), LoadLogActivity.class);
        // The log has six kind tabs; fragment 0 lists every resource (2 here) and fragment 1 only
        // pictures (1 here).
        assertEquals(6, log.tabLayout.getTabCount());
        LoadLogFragment pictures = (LoadLogFragment) log.fragments.get(1);
        assertEquals(1, pictures.adapter.getItemCount());
        assertEquals("http://127.0.0.1:8/logo.png", pictures.adapter.items.get(0).getUrl());
        assertEquals(2, ((LoadLogFragment) log.fragments.get(0)).adapter.getItemCount());
    }

    @Test
    public void aNewPageTakesItsOwnSitesSettingsAndStartsTheLoadLogAfresh() {
        MainActivity main = browse("http://127.0.0.5:8/a.html");
        SettingWebSiteActivity site = open(tool(main, R.id.llyt_site_setting), SettingWebSiteActivity.class);
        click(site.switchNoPic);
        click(site.switchNoJs);
        click(site.findViewById(R.id.llyt_ua));
        shadowOf(site).receiveResult(shadowOf(site).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("key_string", "iPhone").putExtra("key_string_1", "Mozilla/5.0 (iPhone)"));
        click(site.tvBarOk);
        click(main.tabsBarView.ibtnSetting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_refresh));
        CustomWebView page = main.tabsManager.currentTab.webView;
        // After refresh the page takes the saved choices: network images blocked and JavaScript
        // off.
        assertTrue(page.getSettings().getBlockNetworkImage() && !page.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.shouldInterceptRequest(page, new Request("http://127.0.0.5:8/logo.png"));

        // Starting a page on another host resets the settings to the defaults and the stored user
        // agent is not applied; the log then holds only the new page's request.
        client.onPageStarted(page, "http://127.0.0.6:8/b.html", null);
        assertTrue(!page.getSettings().getBlockNetworkImage() && page.getSettings().getJavaScriptEnabled());
        assertTrue(!"Mozilla/5.0 (iPhone)".equals(page.getSettings().getUserAgentString()));
        client.shouldInterceptRequest(page, new Request("http://127.0.0.6:8/app.js"));
        LoadLogActivity log = open(tool(main, R.id.llyt_load_log), LoadLogActivity.class);
        assertEquals(1, ((LoadLogFragment) log.fragments.get(0)).adapter.getItemCount());
        assertEquals("http://127.0.0.6:8/app.js", ((LoadLogFragment) log.fragments.get(0)).adapter.items.get(0).getUrl());

        // Coming back to the first host applies its stored no-picture, no-JavaScript and user
        // agent choices again.
        client.onPageStarted(page, "http://127.0.0.5:8/a.html", null);
        assertTrue(page.getSettings().getBlockNetworkImage() && !page.getSettings().getJavaScriptEnabled());
        assertEquals("Mozilla/5.0 (iPhone)", page.getSettings().getUserAgentString());
    }

    @Test
    public void aScriptWrittenInTheEditorIsStoredAndListed() throws Exception {
        SettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class), SettingActivity.class);
        click(setting.findViewById(R.id.javascriptOptionSettings));
        JavaScriptActivity scripts = open(shadowOf(setting).getNextStartedActivity(), JavaScriptActivity.class);
        click(scripts.tvBarOk);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Ok on the script list opens a menu dialog; its third row, position 2, opens the editor.
        click(row((RecyclerView) menu.findViewById(R.id.listView), 2));

        EditJsActivity editor = open(shadowOf(scripts).getNextStartedActivity(), EditJsActivity.class);
        editor.etJsName.setText("hello");
        editor.editCode.setText("document.title = 'hi';");
        // A dead key types nothing; after focus comes back the caret blinks once each half second.
        editor.editCode.onKeyDown(KeyEvent.KEYCODE_E, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E) {
            @Override
            public int getUnicodeChar() {
                return KeyCharacterMap.COMBINING_ACCENT | '\u0301';
            }
        });
        editor.editCode.onWindowFocusChanged(true);
        // idleFor advances the looper's clock and runs what falls due, so caret blink callbacks
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        editor.editCode.onWindowFocusChanged(false);
        editor.editCode.onWindowFocusChanged(true);
        // the caret keeps still for a second of wall-clock time after it moves
        Thread.sleep(1100);
        // After the 1.1 s real sleep, two seconds of looper time pass; the caret state is sampled,
        // and half a second later it must have flipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        boolean shown = editor.editCode.caretHandle.visible;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(shown, editor.editCode.caretHandle.visible);
        click(editor.findViewById(R.id.tv_save));
        await(editor::isFinishing);
        ScriptData stored = LitePal.findFirst(ScriptData.class);
        assertEquals("hello", stored.getName());
        // A script saved without an include pattern is stored with the pattern star.
        assertEquals("*", stored.getInclude());

        // Called directly with request code 100 and OK, as the editor's result would arrive, to
        // make the list reload from storage.
        scripts.onActivityResult(100, Activity.RESULT_OK, null);
        await(() -> scripts.rvList.getAdapter().getItemCount() == 1);
        View listed = row(scripts.rvList, 0);
        assertEquals("hello", text(listed, R.id.tv_js_name));

        // Renamed in the editor, the script keeps one row under its new name and its code.
        click(listed);
        // Tapping a script row shows a popup menu; its child at index 1 opens the editor on that
        // script.
        ContextMenuPopup menuPopup = (ContextMenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menuPopup.container.getChildAt(1));
        editor = open(shadowOf(scripts).getNextStartedActivity(), EditJsActivity.class);
        assertEquals("document.title = 'hi';", editor.editCode.getDocument().get());
        editor.etJsName.setText("hello2");
        click(editor.findViewById(R.id.tv_save));
        await(editor::isFinishing);
        scripts.onActivityResult(100, Activity.RESULT_OK, null);
        await(() -> "hello2".equals(scripts.scriptAdapter.scripts.get(0).getName()));
        // Exactly one stored script after the rename, so the save updated the row instead of
        // adding one.
        assertEquals(1, LitePal.findAll(ScriptData.class).size());
    }

    @Test
    public void aCustomConfigSourceIsFetchedAndTheAboutScreenChecksIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first conf.json request gets a JSON body with a notice URL, the second a 404; a
        // third would make remove throw.
        Queue<MockResponse> confs = new LinkedList<>(Arrays.asList(
                new MockResponse().setBody("{\"noticeUrl\":\"http://127.0.0.1:8/notice\"}"), new MockResponse().setResponseCode(404)));
        // Start pages left open by earlier tests fetch the new source's site list too: it is empty.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other path, such as the site list, gets an empty JSON array.
                return request.getPath().endsWith("/conf.json") ? confs.remove() : new MockResponse().setBody("[]");
            }
        });
        server.start();
        try {
            SettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class), SettingActivity.class);
            click(setting.findViewById(R.id.about));
            SettingAboutActivity about = open(shadowOf(setting).getNextStartedActivity(), SettingAboutActivity.class);

            click(setting.findViewById(R.id.openHelper));
            ConfActivity conf = open(shadowOf(setting).getNextStartedActivity(), ConfActivity.class);
            conf.etCustomConfUrl.setText(server.url("/cfg").toString());
            click(conf.btnCustomConfUrl);
            // takeRequest blocks until a request arrives; its path shows conf.json appended to the
            // entered base URL.
            assertEquals("/cfg/conf.json", server.takeRequest().getPath());
            // The status line must change to its custom-config-OK text once the fetched config is
            // parsed.
            await(() -> conf.tvConfStatus.getText().toString().equals("当前：自定义配置（正常）"));
            // The notice URL from the first response must now be held by the app.
            assertEquals("http://127.0.0.1:8/notice", BrowserApp.versionParcel.getNoticeUrl());

            click(about.findViewById(R.id.tv_config));
            RecordedRequest check = server.takeRequest();
            // Requests ending in google.json may arrive first and are skipped until the config
            // check's request comes.
            while (check.getPath().endsWith("/google.json")) {
                check = server.takeRequest();
            }
            assertEquals("/cfg/conf.json", check.getPath());
            // The check gets the queued 404, and the about screen must then show a dialog.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Shutdown sits in finally so the server stops even when an assertion above fails.
            server.shutdown();
        }
    }
}
