/*
 * Robolectric tests that drive MainActivity's start page through real clicks, then run the main
 * looper so that posted work and background callbacks land before each assertion. The helpers
 * share one pattern. start and next build an activity from an intent, next taking the one the
 * previous screen recorded. waitFor polls a condition while advancing the looper, and row finds a
 * list child by its title text. The tests cover editing and deleting home marks stored through
 * LitePal, moving between the start page and the tab's WebView, the classic layout chosen through
 * the settings screens, the site directory loaded from a MockWebServer config source, and the QR
 * scanner fed by scan results and by gallery pictures.
 */
package pp.browser.lightning.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtilsKt;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.capture.CaptureActivity;
import pp.browser.lightning.view.download.AddUrlDownActivity;
import pp.browser.lightning.view.reading.video.VideoSearchActivity;
import pp.browser.lightning.view.setting.ConfActivity;
import pp.browser.lightning.view.setting.SettingActivity;
import pp.browser.lightning.view.setting.SettingHomepageActivity;
import pp.browser.lightning.view.setting.SettingViewActivity;
import pp.browser.lightning.widget.browser.LightningView;

/** The start page as the browser hosts it: home marks, the site directory and the QR scanner. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class HomePageTest {

    /** The preferences object outlives a test in this process: each test starts as a first launch. */
    @Before
    public void firstLaunch() {
        // commit() writes synchronously, unlike apply(), so the cleared values are in place before
        // the first activity of the test reads them.
        AppPreferences.preferences.edit().clear().commit();
    }

    /** The start page as MainActivity shows it, once its pager has made its pages' views. */
    private static HomePageFragment showHomePage(MainActivity activity) {
        HomePageFragment home = activity.homePageFragment;
        // Page 0 of the pager is the directory (WebNavFragment) and page 1 is the mark page.
        // Waiting for page 1's viewCreated ensures its list views exist before a test reads
        // rvContent.
        waitFor(() -> home.fragments.size() == 2 && home.fragments.get(1).viewCreated);
        assertTrue(home.getView().isShown());
        return home;
    }

    private static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static MainActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // whatever those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper (and its frames) until the background work has called back. */
    private static void waitFor(BooleanSupplier done) {
        // Runs at most 1000 rounds of 10 ms real sleep plus 20 ms of looper time, about 10 s of
        // wall clock and 20 s of simulated time. Sleeping lets worker threads post their results,
        // and idling delivers them.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // If the round limit ran out, this final check fails the test instead of letting it go on
        // with stale views.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only children the RecyclerView has laid out are searched, so a row outside the layout is not
     * found. A null result lets callers wait both for a row to appear and for one to disappear.
     */
    private static View row(RecyclerView list, String title, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(titleId);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** ButterKnife takes the next click only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Idling also delivers whatever the click posted, such as a started activity or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next recorded intent off the shadow's queue. If nothing was started, the call
        // on the null intent fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String currentUrl(MainActivity activity) {
        // This is the last URL passed to the current tab WebView's load call, not what a real page
        // would show.
        return shadowOf(activity.tabsManager.currentTab.webView).getLastLoadedUrl();
    }

    /** Plays the WebView's part: the page the tab went to starts loading. */
    private static void pageStarted(LightningView tab) {
        // The WebView's own current URL is passed, so the client reacts to the address the tab now
        // holds. The idle lets the start page and the WebView swap visibility.
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, tab.webView.getUrl(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theModernPageShowsTheFirstMarksAndItsMenuEditsOne() {
        MainActivity activity = start();
        HomePageFragment home = showHomePage(activity);
        RecyclerView marks = home.modernFragment.rvContent;
        // Marks load in the background, so the list has no rows until the load calls back.
        waitFor(() -> row(marks, "壁纸", R.id.tv_title) != null);
        // On a first launch the adapter holds exactly three items.
        assertEquals(3, marks.getAdapter().getItemCount());

        row(marks, "壁纸", R.id.tv_title).performLongClick();
        // The long click opens the mark's menu. Child 2 of that menu is the entry that starts
        // EditHomeMarkActivity, as the next intent shows.
        home.modernFragment.homeMarks.container.getChildAt(2).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        EditHomeMarkActivity editor = Robolectric.buildActivity(EditHomeMarkActivity.class, edit).setup().get();
        // The editor opens filled with the long-pressed mark's address.
        assertEquals("https://app.zol.com.cn/bizhi/", editor.etUrl.getText().toString());
        editor.etTitle.setText("Pictures");
        editor.findViewById(R.id.tv_ok).performClick();
        // OK saves in the background and then finishes, so the test waits for that before looking
        // for the renamed row.
        waitFor(editor::isFinishing);
        waitFor(() -> row(marks, "Pictures", R.id.tv_title) != null);
        // Exactly one stored row pairs the new title with the unchanged address.
        assertEquals(1, LitePal.where("title = ? and url = ?", "Pictures", "https://app.zol.com.cn/bizhi/")
                .count(HomeMarkData.class));
    }

    @Test
    public void aTappedMarkHidesTheStartPageAndBackAndTheHomeButtonBringItBack() {
        MainActivity activity = start();
        HomePageFragment home = showHomePage(activity);
        LightningView tab = activity.tabsManager.currentTab;
        // The shadow WebView keeps no history of its own: the pages go in as a WebView records them.
        shadowOf(tab.webView).pushEntryToHistory(currentUrl(activity));
        RecyclerView marks = home.modernFragment.rvContent;
        waitFor(() -> row(marks, "壁纸", R.id.tv_title) != null);
        // Tapping a mark loads its address in the same tab rather than opening a new one.
        click(row(marks, "壁纸", R.id.tv_title));
        assertEquals("https://app.zol.com.cn/bizhi/", currentUrl(activity));
        // Recording this page gives the back and forward steps below an entry to move between.
        shadowOf(tab.webView).pushEntryToHistory(currentUrl(activity));
        assertFalse(home.getView().isShown());
        assertTrue(tab.webView.isShown());

        // The shadow loads nothing on back, so pageStarted then reports the start page's load the
        // way the WebView client would.
        activity.onBackPressed();
        pageStarted(tab);
        assertTrue(UrlUtilsKt.isHomepage(tab.getUrl()));
        assertTrue(home.getView().isShown());
        assertFalse(tab.webView.isShown());

        // Forward goes back to the mark's page, which hides the start page again.
        click(activity.findViewById(R.id.ibtn_forward));
        pageStarted(tab);
        assertFalse(home.getView().isShown());
        // Home loads the homepage address directly, so it is checked through the last loaded URL
        // rather than the tab's URL.
        click(activity.findViewById(R.id.ibtn_home));
        pageStarted(tab);
        assertTrue(UrlUtilsKt.isHomepage(currentUrl(activity)));
        assertTrue(home.getView().isShown());
    }

    @Test
    public void theClassicPageShowsAfterARestartWithItsTopBarAndItsMarksOpenOrAreDeleted() {
        MainActivity first = start();
        // The settings button opens a dialog, and its settings row starts SettingActivity. From
        // there the chain runs through view options to the homepage style screen.
        click(first.findViewById(R.id.ibtn_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_setting));
        SettingActivity settings = next(first, SettingActivity.class);
        click(settings.findViewById(R.id.viewOptionSettings));
        SettingViewActivity view = next(settings, SettingViewActivity.class);
        click(view.findViewById(R.id.llyt_homepage));
        SettingHomepageActivity style = next(view, SettingHomepageActivity.class);
        click(style.findViewById(R.id.rlyt_scheme_classic));
        click(style.findViewById(R.id.tv_bar_ok));
        // Confirming the classic scheme shows a dialog whose OK starts MainActivity again with the
        // new layout.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        Intent restart = shadowOf(style).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // A fresh MainActivity built from the restart intent reads the saved classic scheme.
        MainActivity activity = start(restart);
        HomePageFragment home = showHomePage(activity);
        assertTrue(home.fragments.get(1) instanceof ClassicFragment);
        assertEquals(View.VISIBLE, home.llytTopBar.getVisibility());
        // In the classic layout the host's top bar shows and the directory's own top bar is
        // hidden, so only one bar is visible.
        assertEquals(View.GONE, ((WebNavFragment) home.fragments.get(0)).llytTopBar.getVisibility());
        click(home.llytTopBar);
        // Tapping the top bar moves focus to the address field so the user can type.
        assertTrue(activity.urlIndicatorView.search.isFocused());

        RecyclerView marks = home.classicFragment.rvContent;
        waitFor(() -> row(marks, "科技", R.id.tv_title) != null);
        row(marks, "壁纸", R.id.tv_title).performLongClick();
        // Child 3 of the long-press menu deletes the mark.
        home.classicFragment.settings.container.getChildAt(3).performClick();
        // The deletion is checked in both places: the row leaves the list and no stored mark keeps
        // that address.
        waitFor(() -> row(marks, "壁纸", R.id.tv_title) == null
                && LitePal.where("url = ?", "https://app.zol.com.cn/bizhi/").count(HomeMarkData.class) == 0);
        // A plain click on another mark loads its address in the current tab and hides the start
        // page.
        row(marks, "科技", R.id.tv_title).performClick();
        assertEquals("https://readhub.cn/topics", currentUrl(activity));
        assertFalse(home.getView().isShown());
    }

    @Test
    public void theSiteDirectoryListsTheSitesOfTheCustomConfigSourceAndOpensThem() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // conf.json answers an empty object. google.json answers one group holding two
                // sites, one with an about: address and one with an https address. Every other
                // path gets 404.
                if (request.getPath().equals("/cfg/conf.json")) {
                    return new MockResponse().setBody("{}");
                }
                if (request.getPath().equals("/cfg/google.json")) {
                    return new MockResponse().setBody("[{\"version\":1,\"siteName\":\"Video\",\"siteList\":["
                            + "{\"siteName\":\"Search\",\"siteUrl\":\"about://ppso\"},"
                            + "{\"siteName\":\"Example\",\"siteUrl\":\"https://example.com/site\"}]}]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        try {
            // The config source is set first, in the settings, as a user does before browsing.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            click(settings.findViewById(R.id.openHelper));
            ConfActivity conf = next(settings, ConfActivity.class);
            // The server's base URL with the /cfg path becomes the custom source that the app
            // fetches its files from.
            conf.etCustomConfUrl.setText(server.url("/cfg").toString());
            click(conf.btnCustomConfUrl);
            // The status line shows this text only after the custom source has answered, so the
            // directory below sees the served sites.
            waitFor(() -> conf.tvConfStatus.getText().toString().equals("当前：自定义配置（正常）"));

            MainActivity activity = start();
            HomePageFragment home = showHomePage(activity);
            // The "about://webnav" mark turns the pager to the directory.
            RecyclerView marks = home.modernFragment.rvContent;
            waitFor(() -> row(marks, "网址导航", R.id.tv_title) != null);
            click(row(marks, "网址导航", R.id.tv_title));
            // Item 0 of the pager is the directory page.
            assertEquals(0, home.viewpager.getCurrentItem());

            RecyclerView sites = ((WebNavFragment) home.fragments.get(0)).recyclerView;
            // The directory's sites come from the server in the background.
            waitFor(() -> row(sites, "Example", R.id.site_title) != null);
            row(sites, "Example", R.id.site_title).performClick();
            // An ordinary site address loads in the current tab, like a mark.
            assertEquals("https://example.com/site", currentUrl(activity));
            assertFalse(home.getView().isShown());

            row(sites, "Search", R.id.site_title).performClick();
            Intent search = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoSearchActivity.class.getName(), search.getComponent().getClassName());
        } finally {
            // Shutting down in finally stops the server even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void theScanButtonOpensTheScannerWhoseResultOpensInANewTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        HomePageFragment home = showHomePage(activity);
        // The scan button lives in the modern mark page's root view.
        click(home.modernFragment.rootView.findViewById(R.id.ivQr));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The tab count is taken before the result so the test can show that exactly one tab was
        // added.
        int tabs = activity.tabsManager.tabs.size();
        // The scan result reaches the callback directly, with no camera frames involved.
        capture.onScanResultCallback(new Result("https://example.com/qr", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs + 1, activity.tabsManager.tabs.size());
        assertEquals("https://example.com/qr", currentUrl(activity));
    }

    @Test
    public void aScanForADownloadFillsTheAddressAnEmptyScanOnlySaysSoAndCloseLeaves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddUrlDownActivity add = Robolectric.buildActivity(AddUrlDownActivity.class).setup().get();
        // The view with id cancel starts the scanner from the download screen.
        click(add.findViewById(R.id.cancel));
        Intent scan = shadowOf(add).getNextStartedActivity();
        // key_integer 1 is the extra this screen's scan carries, unlike the start page's scan.
        assertEquals(1, scan.getIntExtra("key_integer", 0));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        capture.onScanResultCallback(new Result("magnet:?xt=urn:btih:0123", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        // For this caller the scanned text fills the download address field instead of opening a
        // tab.
        assertEquals("magnet:?xt=urn:btih:0123", add.etUrl.getText().toString());
        // An empty result leaves the address field as it was and only shows a toast.
        capture.onScanResultCallback(new Result("", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from that view's text_title.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_title);
        assertEquals("扫描结果为空", toast.getText().toString());
        assertEquals("magnet:?xt=urn:btih:0123", add.etUrl.getText().toString());

        // The close button finishes the scanner without sending a result.
        click(capture.findViewById(R.id.ibClose));
        assertTrue(capture.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aQrImagePickedFromTheGalleryFillsTheDownloadAddressAndOneWithoutACodeOnlySaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two pictures in the gallery: a QR code of a magnet link, and a blank one.
        java.io.File qr = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        java.io.File blank = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        // A 300 by 300 matrix is drawn one pixel per module cell: black where the matrix is set,
        // white elsewhere.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("magnet:?xt=urn:btih:4567", BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        javax.imageio.ImageIO.write(image, "png", qr);
        java.awt.image.BufferedImage white = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        white.getGraphics().fillRect(0, 0, 300, 300);
        // The second picture holds no code, so decoding it finds nothing.
        javax.imageio.ImageIO.write(white, "png", blank);
        // The media store's part: a picked picture's row gives its file.
        java.util.Map<String, String> files = new java.util.HashMap<>();
        // The keys are the ids the picked URIs end in, and each one maps to its file's path.
        files.put("1", qr.getPath());
        files.put("2", blank.getPath());
        // Registered under the media authority, so MediaStore content URIs resolve to this
        // provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"_id", "_data"});
                // Returns one row whose _data is the file for the URI's last segment. An unknown
                // id gives a null path.
                rows.addRow(new Object[]{uri.getLastPathSegment(), files.get(uri.getLastPathSegment())});
                return rows;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return "image/png";
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                // Only queries matter here: insert gives no URI, and delete and update change
                // nothing.
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });

        AddUrlDownActivity add = Robolectric.buildActivity(AddUrlDownActivity.class).setup().get();
        // Both pictures go through the same download screen, one fresh scanner per round, so the
        // address field carries over between rounds.
        for (String picked : new String[]{"1", "2"}) {
            click(add.findViewById(R.id.cancel));
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
            // The gallery button asks for a picture with ACTION_PICK and waits for the result.
            click(capture.findViewById(R.id.ibGallery));
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The result is a MediaStore image URI ending in the picked id, which the provider
            // above turns into a file.
            shadowOf(capture).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(
                    android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(picked))));
            // Decoding runs in the background, and the scanner finishes once it has handled the
            // picture.
            waitFor(capture::isFinishing);
        }
        // The field keeps the first round's address because the blank picture's empty scan leaves
        // it unchanged.
        assertEquals("magnet:?xt=urn:btih:4567", add.etUrl.getText().toString());
        // That second, empty round is what produced the latest toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_title);
        assertEquals("扫描结果为空", toast.getText().toString());
    }
}
