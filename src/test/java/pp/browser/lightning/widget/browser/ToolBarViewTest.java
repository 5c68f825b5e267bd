/*
 * Drives MainActivity under Robolectric to check the web tools overlay and the features its items
 * start. A long press on the bottom bar's menu button toggles the overlay. The items cover
 * bookmarking, activity launches, sharing, the home page, hiding the bars, the console, the
 * element inspector with its code input and attribute search, the page source viewer, and the
 * WebView selection menu. Every test opens the page through browse, and most reach a tool through
 * tool, which long-presses and then taps an item id. After each action, idle drains the main
 * looper so posted work has run before any assertion. Page scripts are played by calling the
 * JsBridge registered as "local_obj" directly and by answering evaluated-script callbacks by hand.
 */
package pp.browser.lightning.widget.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.FindInPageListener;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.bookmark.BookmarksActivity;
import pp.browser.lightning.view.bookmark.EditBookmarkActivity;
import pp.browser.lightning.view.capture.CaptureActivity;
import pp.browser.lightning.view.download.DownloadActivity;
import pp.browser.lightning.view.setting.JavaScriptActivity;
import pp.browser.lightning.view.setting.SettingActivity;
import pp.browser.lightning.view.web.SourceCodeActivity;

/** The browser's web tools overlay, opened by a long press on the menu button, and the tools behind it. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarViewTest {

    /**
     * Page every test opens; the bookmark and share assertions compare against this exact string.
     */
    private static final String PAGE = "http://127.0.0.1:8/page.html";

    private static void idle() {
        // Runs every task already queued on the main looper; without it, work that clicks and
        // callbacks post may not have taken effect when the next assertion reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background work has called back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds at most, idling after each
        // sleep so a result that a background thread posts to the main thread gets delivered; the
        // loop stops early once done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails here if the condition never held within the budget, rather than letting a later
        // assertion fail with a less clear cause.
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity browse(String url) {
        // An ACTION_VIEW intent for the URL, aimed explicitly at MainActivity, as a link opened
        // from elsewhere would arrive.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through create, start, resume and visible, so its views and
        // current tab exist before the test touches them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The user's long press on the bottom bar's menu button. */
    private static void longPressMenu(MainActivity main) {
        // Fires the button's long-click listener; the first test shows that a second call hides
        // the overlay again.
        main.tabsBarView.ibtnSetting.performLongClick();
        idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens the tools overlay and taps one of its items. */
    private static void tool(MainActivity main, int id) {
        longPressMenu(main);
        // Checked before tapping, so a test fails here if the overlay was already open and the
        // long press closed it.
        assertTrue(main.toolBarView.isToolBarVisible());
        click(main.findViewById(id));
    }

    private static Intent started(MainActivity main, Class<?> type) {
        // Takes the next started intent off the shadow's queue, so successive calls see launches
        // in the order they happened; a null means no launch and fails on getComponent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static CustomWebView page(MainActivity main) {
        // The WebView of the current tab, which in these tests is the one browse opened.
        return main.tabsManager.currentTab.webView;
    }

    /** The page's bridge, as its scripts call it. */
    private static CustomWebView.JsBridge bridge(CustomWebView webView) {
        // The shadow keeps objects registered through addJavascriptInterface by name; calling this
        // object's methods does what the page's script would do through window.local_obj.
        return (CustomWebView.JsBridge) shadowOf(webView).getJavascriptInterface("local_obj");
    }

    private static String lastScript(CustomWebView webView) {
        // Only the most recent evaluateJavascript call is kept, so assertions on it must come
        // right after the action that ran the script.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** Selects text in a WebView as its own selection menu would, and returns that menu. */
    private static ActionMode select(CustomWebView webView) {
        // The callback supplies only the platform copy item titled "复制" at order 10; the
        // assertions on other items rely on the WebView adding its own entries to this menu.
        ActionMode mode = webView.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(0, android.R.id.copy, 10, "复制");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        }, ActionMode.TYPE_FLOATING);
        // Runs the prepare step again so that item visibility is current before the tests read the
        // menu.
        mode.invalidate();
        return mode;
    }

    private static MenuItem visibleItem(Menu menu, String title) {
        // Titles are CharSequence, hence contentEquals; the first item that both matches and is
        // visible is returned, or null when none is, so a hidden item counts as absent.
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle()) && menu.getItem(i).isVisible()) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void theLongPressOpensAndClosesTheToolsWhoseItemsDoTheirWork() throws Exception {
        // Granted first, since the QR code item later starts the scanner activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = browse(PAGE);
        main.tabsManager.currentTab.getFaviconHolder().setTitle("Page");
        // Two long presses in a row: the first shows the overlay, the second hides it.
        longPressMenu(main);
        assertTrue(main.toolBarView.isToolBarVisible());
        longPressMenu(main);
        assertFalse(main.toolBarView.isToolBarVisible());

        tool(main, R.id.llyt_add_bookmark);
        // Tapping an item also closes the overlay.
        assertFalse(main.toolBarView.isToolBarVisible());
        // the page is saved in the background, then its editor opens; its OK renames the saved row
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent bookmark = started(main, EditBookmarkActivity.class);
        // key_string_1 carries the page URL to the editor.
        assertEquals(PAGE, bookmark.getStringExtra("key_string_1"));
        // Robolectric does not start launched activities by itself, so the editor is built from
        // the very intent MainActivity sent.
        EditBookmarkActivity editor = Robolectric.buildActivity(EditBookmarkActivity.class, bookmark).setup().get();
        editor.etTitle.setText("Renamed");
        editor.findViewById(R.id.tv_ok).performClick();
        waitFor(editor::isFinishing);
        // Exactly one row with this URL carries the new title, so OK stored the rename on the
        // saved bookmark.
        assertEquals(1, LitePal.where("url = ? and title = ?", PAGE, "Renamed").count(BookmarkData.class));

        tool(main, R.id.llyt_history);
        // The history item passes key_integer 1; the default 0 makes a missing extra fail.
        assertEquals(1, started(main, BookmarksActivity.class).getIntExtra("key_integer", 0));
        tool(main, R.id.llyt_tool_setting);
        started(main, SettingActivity.class);
        tool(main, R.id.llyt_tool_download);
        started(main, DownloadActivity.class);
        tool(main, R.id.llyt_javascript);
        started(main, JavaScriptActivity.class);
        tool(main, R.id.llyt_qrcode);
        // The QR item passes key_integer 0; the default -1 makes a missing extra fail.
        assertEquals(0, started(main, CaptureActivity.class).getIntExtra("key_integer", -1));

        tool(main, R.id.llyt_tool_share);
        // Sharing goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Page " + PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        tool(main, R.id.llyt_home_page);
        // The home page is checked only by the end of the URL loaded into the current WebView.
        assertTrue(shadowOf(page(main)).getLastLoadedUrl().endsWith("/homepage.html"));

        // Tapping the overlay's backdrop dismisses it.
        tool(main, R.id.view_tool_bg);
        assertFalse(main.toolBarView.isToolBarVisible());

        tool(main, R.id.llyt_hide_toolbar);
        // Hiding the toolbar hides both the tabs bar and the URL indicator.
        assertEquals(View.GONE, main.tabsBarView.getVisibility());
        assertEquals(View.GONE, main.urlIndicatorView.getVisibility());
        assertFalse(main.toolBarView.isToolBarVisible());
    }

    @Test
    public void theScriptsSwitchGovernsTheJavaScriptTools() {
        // Scripts are off before the activity starts, so the console tool must refuse: the flag
        // keeps its prior value and a toast is shown.
        AppPreferences.putPreference("java", false);
        MainActivity main = browse(PAGE);
        // Recorded rather than assumed, so the checks are only whether the flag flips.
        boolean console = AppPreferences.isFeatureEnabled("console_on");
        tool(main, R.id.llyt_console);
        assertEquals(console, AppPreferences.isFeatureEnabled("console_on"));
        assertNotNull(ShadowToast.getLatestToast());

        tool(main, R.id.llyt_javascript);
        // The JavaScript settings screen is built from the launched intent and its switch tapped,
        // turning scripts back on; after that the same console tool flips the flag.
        JavaScriptActivity scripts = Robolectric.buildActivity(JavaScriptActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        scripts.switchJavascript.performClick();
        idle();
        tool(main, R.id.llyt_console);
        assertEquals(!console, AppPreferences.isFeatureEnabled("console_on"));
    }

    @Test
    public void theConsoleShowsWhatThePageLogsFromAReload() {
        MainActivity main = browse(PAGE);
        CustomWebView webView = page(main);
        // Counted first, since turning the console on must reload the page exactly once.
        int reloads = shadowOf(webView).getReloadInvocations();
        tool(main, R.id.llyt_console);
        assertTrue(AppPreferences.isFeatureEnabled("console_on"));
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
        // Feeds a log line through the WebChromeClient as the WebView would.
        shadowOf(webView).getWebChromeClient().onConsoleMessage(new ConsoleMessage("hello from the page", PAGE, 3, ConsoleMessage.MessageLevel.LOG));
        // While on, the console view is attached to the content frame and shows the page's log.
        assertSame(main.contentFrame, main.consoleView.getParent());
        assertTrue(main.consoleView.getText().toString().contains("hello from the page"));

        tool(main, R.id.llyt_console);
        assertFalse(AppPreferences.isFeatureEnabled("console_on"));
        // Turning the console off detaches its view.
        assertEquals(null, main.consoleView.getParent());
    }

    @Test
    public void theInspectorShowsAPickedElementOverThePageAndFindsTextInIt() {
        MainActivity main = browse(PAGE);
        CustomWebView webView = page(main);
        tool(main, R.id.llyt_inspector);
        InspectorView inspector = main.inspectorView;
        // Opening the inspector attaches both the inspector and the floating code input to the
        // content frame and injects MainActivity.INSPECTOR_JS.
        assertSame(main.contentFrame, inspector.getParent());
        assertSame(main.contentFrame, main.floatCodingInput.getParent());
        assertEquals(View.VISIBLE, inspector.rlytInspector.getVisibility());
        assertEquals(MainActivity.INSPECTOR_JS, lastScript(webView));

        // Reports a pick as the injected script would: the element's outer HTML and its selector;
        // the HTML is then rendered in the code view and set as editable text.
        bridge(webView).inspector("<p id=\"x\">Buy now</p>", "#x");
        idle();
        assertTrue(shadowOf(inspector.codeView).getLastLoadDataWithBaseURL().data.contains("Buy now"));
        assertEquals("<p id=\"x\">Buy now</p>", main.floatCodingInput.etCode.getText().toString());

        // Text selected in the page offers the inspector's 查找, which finds it in the page.
        ActionMode mode = select(webView);
        // While inspecting, the page's selection menu hides "搜索" and shows "代码查重" and "查找".
        assertNull(visibleItem(mode.getMenu(), "搜索"));
        assertNotNull(visibleItem(mode.getMenu(), "代码查重"));
        assertNotNull(visibleItem(mode.getMenu(), "查找"));
        // Runs the item whose id is 0, which the assertions that follow show to be the find action
        // here.
        mode.getMenu().performIdentifierAction(0, 0);
        // evaluateJavascript hands results back as JSON, hence the quoted selection text.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"Buy\"");
        idle();
        assertEquals(View.VISIBLE, inspector.searchBar.getVisibility());
        // The find target is the page itself, a FindInPageListener.
        assertTrue(inspector.textFinder instanceof FindInPageListener);

        // Text selected in the picked element's code: 查找 finds it in the code.
        mode = select(inspector.codeView);
        assertNotNull(visibleItem(mode.getMenu(), "代码查重"));
        mode.getMenu().performIdentifierAction(0, 0);
        shadowOf(inspector.codeView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"now\"");
        idle();
        // In the code view, the selected text fills the inspector's search query.
        assertEquals("now", inspector.searchQuery.getText().toString());
        assertNotNull(inspector.textFinder);

        click(inspector.tvParent);
        // tvParent evaluates a script in the page containing the parent-pick call.
        assertTrue(lastScript(webView).contains("p.pick(p.sel.parentElement)"));
        click(inspector.ivClose);
        // Closing detaches both views, switches the page script's picking off, shows the URL
        // indicator again and clears the page's selection state.
        assertNull(inspector.getParent());
        assertNull(main.floatCodingInput.getParent());
        assertTrue(lastScript(webView).contains("on=false"));
        assertEquals(View.VISIBLE, main.urlIndicatorView.getVisibility());
        assertFalse(webView.selectionActive);
    }

    @Test
    public void theCodeInputEditsThePickedElementAndTheAttributeSearchLooksInThePage() throws Exception {
        MainActivity main = browse(PAGE);
        CustomWebView webView = page(main);
        tool(main, R.id.llyt_inspector);
        InspectorView inspector = main.inspectorView;
        // Nothing picked yet: preview leaves the page alone.
        click(inspector.tvPreview);
        // The last script is still the injected one, so preview sent nothing to the page.
        assertEquals(MainActivity.INSPECTOR_JS, lastScript(webView));

        // The class attribute gives the attribute search below a value to look for.
        String original = "<p class=\"ad\">Buy now</p>";
        bridge(webView).inspector(original, "#x");
        idle();
        EditText input = main.floatCodingInput.etCode;
        input.setText("<p>Sale</p>");
        // Cursor after "<p>Sale", seven characters, so the newline goes in at index 7 and gives
        // "<p>Sale\n</p>".
        input.setSelection(7);
        click(inspector.tvNewline);
        assertEquals("<p>Sale\n</p>", input.getText().toString());
        click(inspector.tvPreview);
        // Preview puts the edited HTML into the page through __inspector.put as a double-quoted
        // script literal, so the newline appears as a backslash and n.
        assertTrue(lastScript(webView).startsWith("window.__inspector&&__inspector.put(\"<p>Sale\\n<"));
        click(inspector.tvUndo);
        // Undo restores the originally picked HTML in the input and puts it back into the page,
        // its quotes escaped with backslashes.
        assertEquals(original, input.getText().toString());
        assertTrue(lastScript(webView).startsWith("window.__inspector&&__inspector.put(\"<p class=\\\"ad\\\">Buy now<"));

        // 代码查重 on text selected in the code: the attribute search takes the keyboard's room and
        // picking stops, so the code searched stays; its rule then finds the elements in the page.
        ActionMode mode = select(inspector.codeView);
        MenuItem recheck = visibleItem(mode.getMenu(), "代码查重");
        // Runs the item by reflection through the public invoke method of its runtime class, not
        // by id.
        recheck.getClass().getMethod("invoke").invoke(recheck);
        shadowOf(inspector.codeView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ad\"");
        idle();
        // The rechecking panel replaces the inspector layout, select mode is off, and the last
        // script turns the page's picking off.
        assertEquals(View.VISIBLE, inspector.rlytRechecking.getVisibility());
        assertEquals(View.GONE, inspector.inspectorLayout.getVisibility());
        assertFalse(main.selectMode);
        assertEquals("window.__inspector&&(__inspector.on=false)", lastScript(webView));
        // With attribute name "class" and the selected value "ad", the search queries the page for
        // [class='ad'].
        inspector.etClass.setText("class");
        click(inspector.findViewById(R.id.btn_findClassName));
        assertTrue(lastScript(webView).contains("document.querySelectorAll(\"[class='ad']\")"));
        click(inspector.findViewById(R.id.btn_close_find_className));
        // Closing the search brings back the inspector layout and the URL indicator.
        assertEquals(View.VISIBLE, inspector.inspectorLayout.getVisibility());
        assertEquals(View.VISIBLE, main.urlIndicatorView.getVisibility());
    }

    @Test
    public void thePagesSourceOpensInTheSourceViewer() {
        MainActivity main = browse(PAGE);
        CustomWebView webView = page(main);
        tool(main, R.id.llyt_inspector);
        click(main.inspectorView.tvCoding);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // by hand before position 1 is looked up.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1920);
        click(choices.findViewHolderForAdapterPosition(1).itemView);
        // That choice asks the page to hand its whole document's outer HTML to
        // local_obj.processHTML.
        assertTrue(lastScript(webView).contains("window.local_obj.processHTML(document.documentElement.outerHTML)"));
        // A fresh string, as the page's bridge hands over; a collection before the viewer reads it
        // must not lose it.
        bridge(webView).processHTML(new String("<html><body><p>hi</p></body></html>"));
        idle();
        // System.gc only requests a collection, so this step can also pass when nothing is
        // collected.
        System.gc();

        SourceCodeActivity source = Robolectric.buildActivity(SourceCodeActivity.class, started(main, SourceCodeActivity.class)).setup().get();
        // The viewer renders the source as escaped text, so <p> appears as &lt;p&gt;.
        assertTrue(shadowOf(source.codeView).getLastLoadDataWithBaseURL().data.contains("&lt;p&gt;hi&lt;/p&gt;"));
        // One tap on the bar button switches the source to pre-wrap wrapping and changes its label
        // to "单行".
        source.tvBarOk.performClick();
        idle();
        assertTrue(shadowOf(source.codeView).getLastLoadDataWithBaseURL().data.contains("pre-wrap"));
        assertEquals("单行", source.tvBarOk.getText().toString());
    }

    @Test
    public void aSelectionInThePageOffersSearchAndTranslate() {
        MainActivity main = browse(PAGE);
        CustomWebView webView = page(main);
        ActionMode mode = select(webView);
        // Outside the inspector, the page's selection menu offers "翻译" and keeps "复制", but does
        // not show "查找".
        assertNotNull(visibleItem(mode.getMenu(), "翻译"));
        assertNotNull(visibleItem(mode.getMenu(), "复制"));
        assertNull(visibleItem(mode.getMenu(), "查找"));
        // The id 0 item takes the selected text from the script callback and loads a URL that
        // contains it.
        mode.getMenu().performIdentifierAction(0, 0);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"kotlin\"");
        idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("kotlin"));
    }
}
