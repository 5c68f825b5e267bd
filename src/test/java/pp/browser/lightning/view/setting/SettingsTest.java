/*
 * Walks the settings screens under Robolectric as a user steps through them: MainActivity's menu
 * opens SettingActivity, whose rows open further screens. Each screen is reached by clicking a
 * view, taking the intent the click started and building that activity from it. Assertions read
 * back what the clicks changed in AppPreferences, in LitePal tables, or in MainActivity after a
 * pause and resume, the point at which the tests expect the browser to apply changed settings.
 * Work posted or run off the main thread is waited for with waitFor, which sleeps and runs the
 * main looper in turns; screens that return a result are resumed through returnTo.
 */
package pp.browser.lightning.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import org.litepal.LitePal;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtilsKt;
import pp.browser.lightning.data.database.AdRulesData;
import pp.browser.lightning.data.database.EngineData;
import pp.browser.lightning.data.database.HistoryData;
import pp.browser.lightning.data.database.UAData;
import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.view.MainActivity;

/** The settings screens as a user reaches them: the main menu, then SettingActivity's rows. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class SettingsTest {

    /** The app keeps its preferences in a static that outlives a test: each test starts from a first launch. */
    @Before
    public void firstLaunch() {
        AppPreferences.preferences.edit().clear().commit();
    }

    private static void idle() {
        // Runs what is queued on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does; ButterKnife takes the next click only once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * As click, for a view inside a dialog such as the main menu or a confirmation.
     */
    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Starts the screen the click started, with the intent it was sent. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        // Takes the intent off the start queue, so each started screen can be taken only once; a
        // click that started nothing gives null and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The controller is returned so that a caller can later pause and resume the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return started(from, screen).get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // The screen must have finished with RESULT_OK; a cancelled or still open screen fails
        // here.
        assertTrue(finished.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        // The request is matched by the intent the caller started, which is the finished screen's
        // own intent, so Robolectric finds its request code; idle then runs what onActivityResult
        // posted.
        shadowOf(caller).receiveResult(finished.getIntent(), Activity.RESULT_OK, shadowOf(finished).getResultIntent());
        idle();
    }

    /** Runs the main looper until the database's answer has arrived. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of a 10 ms sleep and an idle, about five seconds; the sleep comes
        // first, so background threads get time before each looper pass.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Thread.sleep throws a checked exception that this method does not declare, so an
                // interrupt is rethrown as a test failure.
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Picks an item of the selection dialog the last click opened. */
    private static void choose(int position) {
        // The latest dialog is the one the last click opened.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_view);
        // Makes a fresh item view for the position and clicks it, so the click reaches a listener
        // the adapter sets on the item view, not the ListView's own item-click listener.
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }

    /**
     * Sets the text only; nothing is saved until the screen's OK is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A row of a list once the rows have been loaded and laid out. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // position must be below the loaded count; e.g. row(..., 1) waits until at least two rows
        // are loaded.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // A fixed 1080 by 1920 area, so the rows these tests use get holders; holders exist only
        // after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        idle();
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        click(from, row);
        return next(from, screen);
    }

    private static ActivityController<MainActivity> browser() {
        // ACTION_MAIN with no data: the start a launcher sends, which the back test expects to
        // land on the home page.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> browser = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return browser;
    }

    private static MainActivity startBrowser() {
        return browser().get();
    }

    /** Opens a row of the browser's main menu. */
    private static <T extends Activity> T fromMenu(MainActivity main, int row, Class<T> screen) {
        // The menu is a dialog; the latest dialog is the menu this click opened.
        click(main, R.id.ibtn_setting);
        clickIn(ShadowDialog.getLatestDialog(), row);
        return next(main, screen);
    }

    /** MainActivity, its menu button, then the menu's settings row. */
    private static SettingActivity openSettings() {
        return fromMenu(startBrowser(), R.id.llyt_setting, SettingActivity.class);
    }

    /** Types into the address bar and presses search; returns the URL the tab then loads. */
    private static String searchFor(MainActivity main, String input) {
        main.urlIndicatorView.search.setText(input);
        // Fires the keyboard's search action on the field, the path a user takes by pressing
        // search.
        main.urlIndicatorView.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The shadow's last loaded URL; if the search loaded nothing, the earlier URL comes back
        // and the assertion shows it.
        return shadowOf(main.tabsManager.currentTab.webView).getLastLoadedUrl();
    }

    /** Long-presses a row of a list and picks an item of the menu it shows. */
    private static void rowMenu(Activity activity, int listId, int position, int item) {
        row(activity, listId, position).performLongClick();
        idle();
        // The menu is the latest popup window; its container's children are the items in order. In
        // these tests item 0 edits and item 1 deletes, as their assertions show.
        ContextMenuPopup menu = (ContextMenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.container.getChildAt(item).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRootOpensItsScreensAndResetsTheSettings() {
        SettingActivity settings = openSettings();
        assertEquals("3.2.18", text(settings, R.id.tvVersion));
        open(settings, R.id.readingOptionSettings, SettingReadingActivity.class);
        open(settings, R.id.llyt_download, SettingDownloadActivity.class);

        // Set directly rather than through the screens, so the reset has values to undo.
        AppPreferences.putPreference("blockimages", true);
        AppPreferences.putPreference("search", 0);
        click(settings, R.id.resetSetting);
        // The reset asks for confirmation; tvOk confirms.
        clickIn(ShadowDialog.getLatestDialog(), R.id.tvOk);
        assertFalse(AppPreferences.isFeatureEnabled("blockimages"));
        // The engine reads 3 after the reset, not the 0 put above.
        assertEquals(3, AppPreferences.getSearchEngine());
    }

    @Test
    public void viewSettingsStoreTheSwitchesAndTheAddressBarChoice() {
        SettingViewActivity view = open(openSettings(), R.id.viewOptionSettings, SettingViewActivity.class);
        // One click turns blockimages on from the first-launch state.
        click(view, R.id.switch_block_pic);
        assertTrue(AppPreferences.isFeatureEnabled("blockimages"));
        click(view, R.id.llyt_url_contents);
        // Item 1 is shown as URL and stored as its index, 1.
        choose(1);
        assertEquals("URL", text(view, R.id.tv_url_contents));
        assertEquals(1, AppPreferences.getInt("urlContent"));
        open(view, R.id.llyt_theme, SettingThemeActivity.class);
    }

    @Test
    public void aSearchEngineIsPickedAndACustomOneIsAddedAndChosen() {
        SettingViewActivity view = open(openSettings(), R.id.viewOptionSettings, SettingViewActivity.class);
        SettingSearchEngineActivity search = open(view, R.id.llyt_search_engine, SettingSearchEngineActivity.class);
        // This row stores engine 1 and shows its check mark.
        click(search, R.id.rlyt_bing);
        assertEquals(1, AppPreferences.getSearchEngine());
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_bing).getVisibility());

        CustomEngineActivity engines = open(search, R.id.llyt_custom, CustomEngineActivity.class);
        // tvBarOk on the list opens an empty editor for a new engine.
        EditCustomUA_EngineActivity editor = open(engines, R.id.tvBarOk, EditCustomUA_EngineActivity.class);
        type(editor, R.id.et_name, "Example");
        // %@ marks where the search terms go, as the address bar test shows with cats.
        type(editor, R.id.et_value, "https://search.example.org/?q=%@");
        click(editor, R.id.tv_ok);
        // The editor saves off the main thread and finishes when done, so waiting for it to finish
        // waits for the save.
        waitFor(editor::isFinishing);
        assertEquals(1, LitePal.where("name = ?", "Example").count(EngineData.class));

        // The engine list was started for a result, so the editor's OK goes back to it; row 0 is
        // then expected to be the new engine.
        returnTo(engines, editor);
        clickRow(engines, R.id.rvList, 0);
        assertEquals("https://search.example.org/?q=%@", AppPreferences.getString("customEngineValue"));
        // Picking a row finishes the list with a result; back on the engine screen, the custom
        // engine is number 9 and shows its name.
        returnTo(search, engines);
        assertEquals(9, AppPreferences.getSearchEngine());
        assertEquals("Example", text(search, R.id.tv_custom));
    }

    @Test
    public void userAgentPresetsAndASavedCustomAgentAreStoredAndShown() {
        SettingActivity settings = openSettings();
        click(settings, R.id.viewOptionSettings);
        // The view screen's controller is kept so it can be paused and resumed at the end.
        ActivityController<SettingViewActivity> viewScreen = started(settings, SettingViewActivity.class);
        SettingUserAgentActivity agents = open(viewScreen.get(), R.id.llyt_user_agent, SettingUserAgentActivity.class);
        click(agents, R.id.llyt_ua_pc);
        // The desktop preset is choice 1.
        assertEquals(1, AppPreferences.getInt("agentchoose"));
        assertEquals(View.VISIBLE, agents.findViewById(R.id.iv_ua_pc).getVisibility());

        CustomUserAgentActivity custom = open(agents, R.id.llyt_ua_custom, CustomUserAgentActivity.class);
        EditCustomUA_EngineActivity editor = open(custom, R.id.tvBarOk, EditCustomUA_EngineActivity.class);
        type(editor, R.id.et_name, "Reader");
        type(editor, R.id.et_value, "Mozilla/5.0 Reader");
        click(editor, R.id.tv_ok);
        waitFor(editor::isFinishing);
        assertEquals(1, LitePal.where("name = ?", "Reader").count(UAData.class));

        returnTo(custom, editor);
        clickRow(custom, R.id.rvList, 0);
        // A saved custom agent is choice 4, with its value stored beside it.
        assertEquals(4, AppPreferences.getInt("agentchoose"));
        assertEquals("Mozilla/5.0 Reader", AppPreferences.getString("userAgentValue"));
        // The view screen's agent row is expected to show the chosen name only after this pause
        // and resume.
        viewScreen.pause().resume();
        assertEquals("Reader", text(viewScreen.get(), R.id.tv_user_agent));
    }

    @Test
    public void adBlockingIsSwitchedAndACustomRuleListIsSaved() {
        SettingADActivity ads = open(openSettings(), R.id.adview, SettingADActivity.class);
        // Blocking starts on, so one click turns usd_adb off.
        click(ads, R.id.switch_ad_block);
        assertFalse(AppPreferences.isFeatureEnabled("usd_adb"));
        click(ads, R.id.layout_auto_update);
        // Item 2 is shown by its label and stored as index 2.
        choose(2);
        assertEquals("关闭", text(ads, R.id.tv_ad_rule_auto_update));
        assertEquals(2, AppPreferences.getInt("ad_rule_auto_update"));

        CustomAdRulesActivity rules = open(ads, R.id.layout_custom_rules, CustomAdRulesActivity.class);
        // This screen's add button is tv_bar_ok, where the engine and agent lists use tvBarOk.
        EditCustomAdRulesActivity editor = open(rules, R.id.tv_bar_ok, EditCustomAdRulesActivity.class);
        type(editor, R.id.et_value, "https://filters.example.org/list.txt");
        click(editor, R.id.tv_ok);
        // Saved off the main thread; the rule is stored by its list address.
        waitFor(editor::isFinishing);
        assertEquals(1, LitePal.where("value = ?", "https://filters.example.org/list.txt").count(AdRulesData.class));
    }

    @Test
    public void downloadSettingsStoreTheChosenEngines() {
        SettingDownloadActivity downloads = open(openSettings(), R.id.llyt_download, SettingDownloadActivity.class);
        click(downloads, R.id.rlyt_default_down_type);
        // These items store their label, not their index, so the shown text and the preference are
        // the same string.
        choose(2);
        assertEquals("IDM+", text(downloads, R.id.tv_default_down_type));
        assertEquals("IDM+", AppPreferences.getString("default_thunder_down"));
        click(downloads, R.id.rlyt_m3u8_down_type);
        choose(4);
        assertEquals("M3U8Loader", text(downloads, R.id.tv_m3u8_down_type));
        assertEquals("M3U8Loader", AppPreferences.getString("default_sniffer_down"));
    }

    @Test
    public void privacySwitchesAreStoredAndClearingRemovesTheHistory() {
        SettingPrivacyActivity privacy = open(openSettings(), R.id.privacyOptionSettings, SettingPrivacyActivity.class);
        // Cookies start on; one click turns them off.
        click(privacy, R.id.switch_cookies);
        assertFalse(AppPreferences.isFeatureEnabled("cookies"));

        SettingClearActivity clear = open(privacy, R.id.rlyt_clear_data, SettingClearActivity.class);
        click(clear, R.id.switch_clear_exit);
        assertTrue(AppPreferences.isFeatureEnabled("clear_exit"));
        // A history row is saved directly, so the clear has something to remove.
        assertTrue(new HistoryData("https://example.org/", "Example", 1L).save());
        click(clear, R.id.btn_clear);
        // No wait: the clear is expected to be done once the click and its idle return.
        assertTrue(LitePal.findAll(HistoryData.class).isEmpty());
    }

    @Test
    public void readingAndVideoSettingsAreStored() {
        SettingActivity settings = openSettings();
        SettingReadingActivity reading = open(settings, R.id.readingOptionSettings, SettingReadingActivity.class);
        // The first start turns automatic reading on; the switch turns it off.
        click(reading, R.id.switch_go_reading_auto);
        assertFalse(AppPreferences.isFeatureEnabled("go_reading_code_auto"));

        SettingVideoActivity video = open(settings, R.id.videoOptionSettings, SettingVideoActivity.class);
        click(video, R.id.llyt_default_player_rate);
        choose(0);
        assertEquals(SettingVideoActivity.RATES[0], text(video, R.id.tv_default_player_rate));
        // Read with 2 as the fallback, so a key never written would not pass as 0.
        assertEquals(0, AppPreferences.getInt("default_player_rate_index", 2));
        click(video, R.id.switch_sniff_notify);
        assertFalse(AppPreferences.isFeatureEnabled("sniff_notify"));
        // The switch is expected to update BrowserApp.staticConstant in memory as well as the
        // preference.
        assertFalse(BrowserApp.staticConstant.isSniffNotify());
    }

    @Test
    public void theAddressBarSearchesWithTheEngineChosenInSettings() {
        MainActivity main = startBrowser();
        SettingViewActivity view = open(fromMenu(main, R.id.llyt_setting, SettingActivity.class),
                R.id.viewOptionSettings, SettingViewActivity.class);
        // The click on this row picks the engine checked next; the screen itself is not kept.
        click(open(view, R.id.llyt_search_engine, SettingSearchEngineActivity.class), R.id.rlyt_quark);
        // cats is sent to the chosen engine's search address.
        assertEquals("https://quark.sm.cn/s?q=cats", searchFor(main, "cats"));
        // An address is opened, not searched.
        assertEquals("http://example.org/", searchFor(main, "example.org"));
        // The custom engine searches with its stored address, or with Baidu while it has none.
        AppPreferences.setSearchEngine(9);
        assertEquals("https://www.baidu.com/s?wd=cats", searchFor(main, "cats"));
        AppPreferences.putString("customEngineValue", "https://search.example.org/?q=%@");
        assertEquals("https://search.example.org/?q=cats", searchFor(main, "cats"));
    }

    @Test
    public void customEnginesRefuseADuplicateNameAndTheChosenOneIsEditedButNotDeleted() {
        // Two engines saved directly, A then B; A is made the chosen custom engine below.
        for (String name : new String[]{"A", "B"}) {
            EngineData engine = new EngineData();
            engine.setName(name);
            engine.setValue("https://" + name + ".example.org/?q=%@");
            assertTrue(engine.save());
        }
        AppPreferences.setSearchEngine(9);
        AppPreferences.putString("customEngineName", "A");
        AppPreferences.putString("customEngineValue", "https://A.example.org/?q=%@");
        SettingViewActivity view = open(openSettings(), R.id.viewOptionSettings, SettingViewActivity.class);
        CustomEngineActivity engines = open(open(view, R.id.llyt_search_engine, SettingSearchEngineActivity.class),
                R.id.llyt_custom, CustomEngineActivity.class);
        // Only waits until both rows have loaded; the view is not used.
        row(engines, R.id.rvList, 1);

        // A second engine named B is added.
        EditCustomUA_EngineActivity adding = open(engines, R.id.tvBarOk, EditCustomUA_EngineActivity.class);
        type(adding, R.id.et_name, "B");
        type(adding, R.id.et_value, "https://other.example.org/?q=%@");
        click(adding, R.id.tv_ok);
        // A taken name is expected to be refused with a toast, leaving the editor open and B
        // counted once.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(adding.isFinishing());
        assertEquals(1, LitePal.where("name = ?", "B").count(EngineData.class));

        // Item 1 on row 0, the chosen engine A, leaves both rows: the chosen engine is not
        // deleted.
        rowMenu(engines, R.id.rvList, 0, 1);
        assertEquals(2, engines.adapter.getItemCount());
        // Cleared so the next wait sees only a toast from the rename.
        ShadowToast.reset();
        rowMenu(engines, R.id.rvList, 0, 0);
        EditCustomUA_EngineActivity renaming = next(engines, EditCustomUA_EngineActivity.class);
        type(renaming, R.id.et_name, "B");
        click(renaming, R.id.tv_ok);
        // Waits for either outcome, then checks for the refusal: renaming A to the taken name B
        // keeps the editor open and A under its name.
        waitFor(() -> ShadowToast.getLatestToast() != null || renaming.isFinishing());
        assertFalse(renaming.isFinishing());
        assertEquals(1, LitePal.where("name = ?", "A").count(EngineData.class));
        // Item 1 on row 1, B, which is not chosen, deletes it; the database delete is waited for.
        rowMenu(engines, R.id.rvList, 1, 1);
        waitFor(() -> LitePal.where("name = ?", "B").count(EngineData.class) == 0);
        assertEquals(1, engines.adapter.getItemCount());

        rowMenu(engines, R.id.rvList, 0, 0);
        EditCustomUA_EngineActivity editing = next(engines, EditCustomUA_EngineActivity.class);
        // The editor opens with the engine's current name.
        assertEquals("A", text(editing, R.id.et_name));
        type(editing, R.id.et_value, "https://new.example.org/?q=%@");
        click(editing, R.id.tv_ok);
        waitFor(editing::isFinishing);
        // Because A is the chosen engine, its new address is also written to customEngineValue.
        assertEquals("https://new.example.org/?q=%@", AppPreferences.getString("customEngineValue"));
    }

    @Test
    public void desktopModeFromTheMainMenuReachesTheOpenTabOnReturn() {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        // The main menu's desktop row opens the agent screen directly.
        SettingUserAgentActivity agents = fromMenu(main, R.id.llyt_desktop_mode, SettingUserAgentActivity.class);
        click(agents, R.id.llyt_ua_pc);
        // The open tab is expected to take the new agent at this pause and resume; the expected
        // value is the preset the screen shows.
        browser.pause().resume();
        assertEquals(text(agents, R.id.tv_pc_value), main.tabsManager.currentTab.webView.getSettings().getUserAgentString());
    }

    @Test
    public void theViewSettingsRowsShowWhatTheirScreensChose() {
        SettingActivity settings = openSettings();
        click(settings, R.id.viewOptionSettings);
        ActivityController<SettingViewActivity> view = started(settings, SettingViewActivity.class);
        // The theme screen is started and clicked without being kept.
        click(open(view.get(), R.id.llyt_theme, SettingThemeActivity.class), R.id.llyt_theme_dark);
        SettingHomepageActivity home = open(view.get(), R.id.llyt_homepage, SettingHomepageActivity.class);
        click(home, R.id.rlyt_scheme_classic);
        // Saving the homepage raises a dialog; answering tvCancel still leaves the screen
        // finishing, with the scheme shown afterwards.
        click(home, R.id.tv_bar_ok);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tvCancel);
        assertTrue(home.isFinishing());
        view.pause().resume();
        // Each row's text is compared as the screen shows it after the resume.
        assertEquals("暗色", text(view.get(), R.id.tv_theme));
        assertEquals("经典", text(view.get(), R.id.tv_homepage));
    }

    @Test
    public void theAdWhiteListGivesASiteBackItsBlockingAndTheFlagListClearsEveryFlag() {
        for (String domain : new String[]{"a.example.org", "b.example.org"}) {
            WebSiteData site = new WebSiteData();
            site.setDomain(domain);
            // Only a.example.org is whitelisted; both sites are flagged with one rule.
            site.setNoAdBlock(domain.startsWith("a"));
            site.setAdFlag(true);
            site.setAdFlagRule("[\"div.ad\"]");
            assertTrue(site.save());
        }
        SettingADActivity ads = open(openSettings(), R.id.adview, SettingADActivity.class);
        AdWhiteListActivity white = open(ads, R.id.layout_white_list, AdWhiteListActivity.class);
        View site = row(white, R.id.rvList, 0);
        // The white list holds only the whitelisted site.
        assertEquals(1, white.adapter.getItemCount());
        assertEquals("a.example.org", ((TextView) site.findViewById(R.id.tvName)).getText().toString());
        // tvsDel clears the site's whitelist mark in the database, and the adapter empties.
        site.findViewById(R.id.tvsDel).performClick();
        waitFor(() -> LitePal.where("noAdBlock = ?", "1").count(WebSiteData.class) == 0);
        assertEquals(0, white.adapter.getItemCount());

        AdFlagListActivity flags = open(ads, R.id.layout_ad_flag_list, AdFlagListActivity.class);
        // Waits until both flagged sites are listed.
        row(flags, R.id.rvList, 1);
        // tvBarOk clears every flag.
        click(flags, R.id.tvBarOk);
        waitFor(() -> flags.adapter.getItemCount() == 0);
        assertEquals(0, LitePal.where("adFlag = ?", "1").count(WebSiteData.class));
        // Clearing also empties each site's rule list to [], checked here on the second row.
        assertEquals("[]", LitePal.findAll(WebSiteData.class).get(1).getAdFlagRule());
    }

    /** The view settings screen as the main menu's settings open it. */
    private static SettingViewActivity viewSettings(MainActivity main) {
        return open(fromMenu(main, R.id.llyt_setting, SettingActivity.class), R.id.viewOptionSettings, SettingViewActivity.class);
    }

    private static SettingClearActivity clearSettings(MainActivity main) {
        SettingPrivacyActivity privacy = open(fromMenu(main, R.id.llyt_setting, SettingActivity.class),
                R.id.privacyOptionSettings, SettingPrivacyActivity.class);
        return open(privacy, R.id.rlyt_clear_data, SettingClearActivity.class);
    }

    private static String addressBar(MainActivity main) {
        return main.urlIndicatorView.search.getText().toString();
    }

    private static boolean withoutStatusBar(MainActivity main) {
        // A hidden status bar shows as FLAG_FULLSCREEN in the window's attributes.
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static boolean withoutNavigationBar(MainActivity main) {
        // A hidden navigation bar shows as SYSTEM_UI_FLAG_HIDE_NAVIGATION in the decor view's
        // system UI visibility.
        return (main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    /** Opens the address and plays the page: it finishes loading (the browser keeps it in history) and sets a cookie. */
    private static WebView visit(MainActivity main, String url) {
        searchFor(main, url);
        WebView page = main.tabsManager.currentTab.webView;
        // The cookie is set directly, so only its clearing is under test.
        CookieManager.getInstance().setCookie(url, "session=1");
        // Called by hand because the shadow WebView loads nothing; this is the call the history
        // row is expected to follow.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        waitFor(() -> LitePal.where("url = ?", url).count(HistoryData.class) == 1);
        return page;
    }

    private static void exitFromMenu(MainActivity main) {
        click(main, R.id.ibtn_setting);
        clickIn(ShadowDialog.getLatestDialog(), R.id.llyt_exit);
        // The exit item finishes MainActivity; callers then check what the exit cleared.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAddressBarShowsTheTitleOrTheDomainAndTakesThePageColourAsChosen() {
        // A phone's screen is touched: the address bar then has no focus while nobody types in it.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news/today"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> browser = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = browser.get();
        WebView page = main.tabsManager.currentTab.webView;
        // The title arrives through the chrome client, as a loaded page would send it.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Today");
        // The first start shows the title.
        assertEquals("Today", addressBar(main));

        SettingViewActivity view = viewSettings(main);
        click(view, R.id.llyt_url_contents);
        // Item 2 shows the domain; the next click switches colour mode on.
        choose(2);
        click(view, R.id.switch_color_mode);
        browser.pause().resume();
        assertEquals("example.org", addressBar(main));
        // With no page icon yet there is no colour, so no background.
        assertNull(main.urlIndicatorView.getBackground());
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A solid icon of 230, 30, 40; the background is checked with margins, as strongly red,
        // rather than for that exact colour.
        icon.eraseColor(Color.rgb(230, 30, 40));
        shadowOf(page).getWebChromeClient().onReceivedIcon(page, icon);
        int colour = ((ColorDrawable) main.urlIndicatorView.getBackground()).getColor();
        assertTrue(Color.red(colour) > 200 && Color.green(colour) < 60 && Color.blue(colour) < 60);

        click(view, R.id.llyt_url_contents);
        // Item 1 shows the full address; switching colour mode again turns it off, and the
        // background goes.
        choose(1);
        click(view, R.id.switch_color_mode);
        browser.pause().resume();
        assertEquals("https://example.org/news/today", addressBar(main));
        assertNull(main.urlIndicatorView.getBackground());
    }

    @Test
    public void theStatusBarAndFullScreenSwitchesChangeTheWindowOnReturn() {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        assertFalse(withoutStatusBar(main));
        SettingViewActivity view = viewSettings(main);
        // The option switch alone hides only the status bar.
        click(view, R.id.switch_fullscreen_option);
        browser.pause().resume();
        assertTrue(withoutStatusBar(main));
        assertFalse(withoutNavigationBar(main));

        // With the option off and full screen on, both bars are hidden.
        click(view, R.id.switch_fullscreen_option);
        click(view, R.id.switch_fullscreen);
        browser.pause().resume();
        assertTrue(withoutStatusBar(main));
        assertTrue(withoutNavigationBar(main));

        // Full screen off with the option still off brings both bars back.
        click(view, R.id.switch_fullscreen);
        browser.pause().resume();
        assertFalse(withoutStatusBar(main));
        assertFalse(withoutNavigationBar(main));
    }

    @Test
    public void backOnTheHomePageLeavesTheBrowserOnlyWhileChosen() {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        // A plain start sits on the home page, where the switch decides what back does.
        assertTrue(UrlUtilsKt.isHomepage(main.getCurrentUrl()));
        SettingViewActivity view = viewSettings(main);
        // One click keeps the browser open on back; after a second click, back leaves it.
        click(view, R.id.switch_back_finish_homepage);
        browser.pause().resume();
        main.onBackPressed();
        assertFalse(main.isFinishing());

        click(view, R.id.switch_back_finish_homepage);
        browser.pause().resume();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void cookiesTurnedOffInPrivacyAreRefusedOnReturn() {
        ActivityController<MainActivity> browser = browser();
        MainActivity main = browser.get();
        // Cookies are accepted before the switch.
        assertTrue(CookieManager.getInstance().acceptCookie());
        SettingPrivacyActivity privacy = open(fromMenu(main, R.id.llyt_setting, SettingActivity.class),
                R.id.privacyOptionSettings, SettingPrivacyActivity.class);
        click(privacy, R.id.switch_cookies);
        browser.pause().resume();
        // The page's WebView stores a cookie only while the cookie manager accepts them.
        assertFalse(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void clearOnExitRemovesTheHistoryCacheAndCookiesWhenTheMenuExits() {
        MainActivity main = startBrowser();
        // Clear on exit is turned on before the page is visited.
        click(clearSettings(main), R.id.switch_clear_exit);
        WebView page = visit(main, "https://example.org/");
        exitFromMenu(main);
        assertTrue(shadowOf(page).wasClearCacheCalled());
        assertEquals(0, LitePal.findAll(HistoryData.class).size());
        // getCookie gives null once no cookie remains for the address.
        assertNull(CookieManager.getInstance().getCookie("https://example.org/"));
    }

    @Test
    public void theExitKeepsWhatClearOnExitDoesNotChoose() {
        MainActivity main = startBrowser();
        WebView page = visit(main, "https://example.org/");
        exitFromMenu(main);
        assertFalse(shadowOf(page).wasClearCacheCalled());
        assertEquals(1, LitePal.findAll(HistoryData.class).size());
        assertEquals("session=1", CookieManager.getInstance().getCookie("https://example.org/"));

        // A second browser in the same test; the first visit's history row and cookie are still
        // there.
        main = startBrowser();
        SettingClearActivity clear = clearSettings(main);
        click(clear, R.id.switch_clear_exit);
        // The cookie switch in the clear screen, clicked once from its first-launch state, is
        // expected to keep cookies while the exit clears the rest.
        click(clear, R.id.switch_cookies);
        visit(main, "https://example.org/");
        exitFromMenu(main);
        assertEquals(0, LitePal.findAll(HistoryData.class).size());
        // The history goes, but the cookie set by both visits stays.
        assertEquals("session=1", CookieManager.getInstance().getCookie("https://example.org/"));
    }
}
