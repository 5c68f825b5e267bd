package pp.browser.lightning.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.R;
import pp.browser.lightning.view.setting.CustomAdRulesActivity;
import pp.browser.lightning.view.setting.EditCustomAdRulesActivity;
import pp.browser.lightning.view.setting.JavaScriptActivity;
import pp.browser.lightning.view.setting.SettingADActivity;
import pp.browser.lightning.view.setting.SettingADRuleActivity;
import pp.browser.lightning.view.setting.SettingActivity;
import pp.browser.lightning.view.setting.SettingWebSiteActivity;
import pp.browser.lightning.view.web.EditJsActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * What applies to a page as it loads: the user scripts, the ad white list, the element-hiding rules
 * and the blocked-ads counter, each set up through the app's own screens. The test plays the
 * WebView's part: the page's start and finish and its resource requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageRulesTest.RecordingWebView.class)
public class PageRulesTest {

    /**
     * Robolectric's WebView keeps only the last script it was given and knows only the addresses
     * loaded through it; this one keeps every script, and shows the page of a link that is followed.
     */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        final List<String> evaluated = new ArrayList<>();
        String followed;

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            evaluated.add(script);
        }

        @Implementation
        @Override
        protected String getUrl() {
            return followed != null ? followed : super.getUrl();
        }
    }

    /** A subscribed filter list: a blocked host and element-hiding rules for every site and for some. */
    private static final String FILTER_LIST = "! a filter list\n"
            + "||ads.example^\n"
            + "##.banner-ad\n"
            + "127.0.0.1##div.sponsor-box\n"
            + "localhost##div.local-box\n"
            + "~127.0.0.1##.elsewhere-box\n"
            + "###excepted-box\n"
            + "127.0.0.1#@##excepted-box\n";

    private static final String SITE_A = "http://127.0.0.1:8/a.html";
    private static final String SITE_B = "http://localhost:8/b.html";
    private static final String AD = "http://ads.example/banner.js";

    private MockWebServer server;

    /** The app keeps its preferences in a static that outlives a test: each test starts from a first launch. */
    @Before
    public void firstLaunch() {
        AppPreferences.preferences.edit().clear().commit();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has answered. */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Starts the screen the last click started, with the intent it was sent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from.findViewById(id));
        return next(from, screen);
    }

    private static ActivityController<MainActivity> browser() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> browser = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return browser;
    }

    /** The main menu's settings row. */
    private static SettingActivity settings(MainActivity main) {
        click(main.findViewById(R.id.ibtn_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_setting));
        return next(main, SettingActivity.class);
    }

    /** The site settings of the page in front, from the browser's tools overlay as its opener shows it. */
    private static SettingWebSiteActivity siteSettings(MainActivity main) {
        main.tabsBarView.ibtnSetting.performLongClick();
        return open(main, R.id.llyt_site_setting, SettingWebSiteActivity.class);
    }

    /**
     * Subscribes to a filter list served here, in place of the built-in lists, and updates the
     * rules from the ad settings.
     */
    private void subscribe(MainActivity main) throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(FILTER_LIST));
        server.start();
        SettingADActivity ads = open(settings(main), R.id.adview, SettingADActivity.class);
        SettingADRuleActivity builtIn = open(ads, R.id.layout_ad_rule, SettingADRuleActivity.class);
        click(builtIn.switchBlock1);
        click(builtIn.switchBlock2);
        click(builtIn.switchBlock3);
        CustomAdRulesActivity custom = open(ads, R.id.layout_custom_rules, CustomAdRulesActivity.class);
        EditCustomAdRulesActivity editor = open(custom, R.id.tv_bar_ok, EditCustomAdRulesActivity.class);
        editor.etValue.setText(server.url("/list.txt").toString());
        click(editor.tvOk);
        waitFor(editor::isFinishing);
        click(ads.findViewById(R.id.tv_bar_OK));
        waitFor(() -> BrowserApp.adBlocker.isAd(AD));
    }

    /** The user follows a link on the page in front: the WebView shows the page and starts it. */
    private static LightningView visit(MainActivity main, String url) {
        LightningView tab = main.tabsManager.currentTab;
        recorder(tab).evaluated.clear();
        recorder(tab).followed = url;
        client(tab).onPageStarted(tab.webView, url, null);
        idle();
        return tab;
    }

    /** Visits the page through to its end; returns the scripts the page was given. */
    private static String load(MainActivity main, String url) {
        LightningView tab = visit(main, url);
        client(tab).onPageFinished(tab.webView, url);
        idle();
        return String.join("\n", recorder(tab).evaluated);
    }

    private static WebViewClient client(LightningView tab) {
        return shadowOf(tab.webView).getWebViewClient();
    }

    private static RecordingWebView recorder(LightningView tab) {
        return Shadow.extract(tab.webView);
    }

    private static WebResourceResponse request(LightningView tab, String url) {
        WebResourceResponse response = client(tab).shouldInterceptRequest(tab.webView, new Request(url));
        idle();
        return response;
    }

    @Test
    public void aScriptAddedInTheEditorRunsOnTheMatchingPageAndNoOther() {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        // A page opened before the script exists: the new script must still reach the next pages.
        assertFalse(load(main, SITE_A).contains("scriptRan"));

        browser.pause();
        JavaScriptActivity scripts = open(settings(main), R.id.javascriptOptionSettings, JavaScriptActivity.class);
        click(scripts.tvBarOk);
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.listView);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        click(items.findViewHolderForAdapterPosition(2).itemView);
        EditJsActivity editor = next(scripts, EditJsActivity.class);
        editor.etJsName.setText("marker");
        editor.etJsInclude.setText("http://127.0.0.1:8/*");
        editor.editCode.setText("window.scriptRan = true;");
        click(editor.findViewById(R.id.tv_save));
        waitFor(editor::isFinishing);
        browser.resume();
        idle();

        assertTrue(load(main, SITE_A).contains("window.scriptRan = true;"));
        assertFalse(load(main, SITE_B).contains("scriptRan"));
    }

    @Test
    public void aWhiteListedSitesAdRequestPassesAndAnotherSitesIsBlocked() throws Exception {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        subscribe(main);
        visit(main, SITE_A);
        browser.pause();
        SettingWebSiteActivity site = siteSettings(main);
        click(site.switchNoAdBlock);
        click(site.tvBarOk);
        browser.resume();
        idle();

        assertNull(request(visit(main, SITE_A), AD));
        assertNotNull(request(visit(main, SITE_B), AD));
    }

    @Test
    public void theListsHidingRulesAndTheSitesFlaggedElementsAreInjectedOnLoad() throws Exception {
        MainActivity main = browser().get();
        subscribe(main);
        visit(main, SITE_A);
        click(siteSettings(main).tvBarOk);
        // Stored as the ad flagging tool stores a picked element.
        BrowserDataStore.updateAdFlag("127.0.0.1", "[\"div.flagged-box\"]");
        waitFor(() -> BrowserDataStore.findWebSite("127.0.0.1").isAdFlag());

        String siteA = load(main, SITE_A);
        assertTrue(siteA, siteA.contains(".banner-ad { display: none !important; }"));
        assertTrue(siteA.contains("div.sponsor-box {"));
        assertTrue(siteA.contains("div.flagged-box {"));
        // The flagged element stays hidden when the page is loaded again.
        assertTrue(load(main, SITE_A).contains("div.flagged-box {"));

        String siteB = load(main, SITE_B);
        assertTrue(siteB.contains(".banner-ad {"));
        assertFalse(siteB.contains("div.sponsor-box"));
        assertFalse(siteB.contains("div.flagged-box"));
    }

    @Test
    public void hidingRulesKeepToTheirDomainsAndExceptionsAndAWhiteListedSiteKeepsOnlyItsFlags() throws Exception {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        subscribe(main);

        String siteA = load(main, SITE_A);
        assertFalse(siteA.contains("div.local-box"));
        assertFalse(siteA.contains(".elsewhere-box"));
        assertFalse(siteA.contains("#excepted-box"));
        String siteB = load(main, SITE_B);
        assertTrue(siteB.contains("div.local-box {"));
        assertTrue(siteB.contains(".elsewhere-box {"));
        assertTrue(siteB.contains("#excepted-box {"));

        visit(main, SITE_A);
        browser.pause();
        SettingWebSiteActivity site = siteSettings(main);
        click(site.switchNoAdBlock);
        click(site.tvBarOk);
        browser.resume();
        BrowserDataStore.updateAdFlag("127.0.0.1", "[\"div.flagged-box\"]");
        waitFor(() -> BrowserDataStore.findWebSite("127.0.0.1").isAdFlag());
        siteA = load(main, SITE_A);
        assertFalse(siteA.contains(".banner-ad"));
        assertTrue(siteA.contains("div.flagged-box {"));
    }

    @Test
    public void theCounterShowsThePagesBlockedRequestsAndStartsAgainOnTheNextPage() throws Exception {
        MainActivity main = browser().get();
        subscribe(main);
        TextView counter = main.urlIndicatorView.tvAdbNum;
        LightningView tab = visit(main, SITE_A);
        assertEquals(View.GONE, counter.getVisibility());
        request(tab, AD);
        request(tab, "http://127.0.0.1:8/style.css");
        request(tab, "http://ads.example/frame.html");
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2", counter.getText().toString());

        visit(main, SITE_B);
        assertEquals(View.GONE, counter.getVisibility());
        request(tab, AD);
        assertEquals("1", counter.getText().toString());
        // Once it has faded in, the counter hides itself again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, counter.getVisibility());
    }
}
