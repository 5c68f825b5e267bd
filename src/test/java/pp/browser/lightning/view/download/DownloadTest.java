/*
 * Covers the ways downloads enter the app and show in the download centre: the web view's download
 * listener and its engine dialogs, the add-address screen, torrent picking, the load-log menu, and
 * a task left over from an earlier run. Each test builds MainActivity on a page URL, taps dialogs
 * found through ShadowDialog, and follows started activities and services by building them from
 * the intents Robolectric records. aNewProcess resets the static task cache and the preferences
 * before each test, and one test calls it again mid-way to act as a restart. Local MockWebServers
 * supply the file bodies, and waitFor pumps the main looper while engine threads fetch them.
 */
package pp.browser.lightning.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.XLDownloadManager;
import app.browser.lightning.R;
import app.browser.lightning.XLTaskHelper;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.utils.service.ADownService;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.Request;
import pp.browser.lightning.view.setting.LoadLogActivity;
import pp.browser.lightning.view.setting.LoadLogFragment;

import ru.bartwell.exfilepicker.data.ExFilePickerResult;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

/** Downloads as the app joins them: a web file through the engine dialog, and the Thunder engine's tasks in the download centre. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The Robolectric application, used for permissions, the clipboard, started services and the
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // The page address only gives the activity a tab whose web view holds the download
        // listener.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8/page.html"));
        intent.setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does; ButterKnife takes the next click only once the main looper has run. */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        // Reads the first item of the primary clip. This fails if nothing has been copied yet.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A fresh process: no tasks read yet, and the settings as on first launch. */
    @Before
    public void aNewProcess() {
        // Static fields survive from one test to the next in the same process, so the task cache
        // and the running flag are reset by hand.
        XLTaskHelper.cachedTasks = new ArrayList<>();
        XLTaskHelper.running = false;
        AppPreferences.preferences.edit().clear().commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET);
    }

    /** Serves a text file and a film under /dl/. */
    private static MockWebServer serve() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths ending in ".mkv" get "moving pictures" and all others get "some notes".
                // Every request is answered, so getRequestCount counts the fetches made.
                return new MockResponse().setBody(request.getPath().endsWith(".mkv") ? "moving pictures" : "some notes");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    /** Menu → downloads, as the user opens the download centre. */
    private DownloadActivity openDownloads(MainActivity main) {
        main.findViewById(R.id.ibtn_setting).performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.llyt_download);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, next).setup().get();
        idle();
        return downloads;
    }

    /**
     * Add sheet → pick a torrent: the file picker opens in the download folder. Its rows bind
     * through an older Glide than the app's, so the pick the user makes there is handed back as
     * the picker returns it.
     */
    private void pickTorrent(DownloadActivity downloads, String name) {
        // The add icon shows the add sheet, and tv_completely starts the file picker at the
        // download folder. The test checks the file exists there and hands back the result itself,
        // so the picker activity is never built.
        downloads.xunleiFragment.imgAddTask.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.tv_completely);
        Intent pick = shadowOf(downloads).getNextStartedActivity();
        assertEquals(ExFilePickerActivity.class.getName(), pick.getComponent().getClassName());
        String folder = pick.getStringExtra("START_DIRECTORY");
        assertTrue(new File(folder, name).exists());
        shadowOf(downloads).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("RESULT", new ExFilePickerResult(folder, Collections.singletonList(name))));
        idle();
    }

    private static void layout(RecyclerView list) {
        // Exactly 1080x1920, so every row in these short lists gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The list's row at position, once laid out. */
    private static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that is not laid out yields a blank View instead of null. text() then returns ""
        // and progress() returns -1, so waitFor can poll before the rows exist without throwing.
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    private static String text(View row, int id) {
        View view = row.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static int progress(View row) {
        ProgressBar bar = row.findViewById(R.id.pbar_download_progress);
        return bar == null ? -1 : bar.getProgress();
    }

    private static String toast() {
        // The app's toasts use a custom view, and the message is read from its text_title.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_title)).getText().toString();
    }

    /** Lets the main looper and the clock run until done holds, at most ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms sleep plus 50 ms of looper time, about ten seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aWebFileGoesThroughTheEngineDialogAndLands() throws Exception {
        MockWebServer server = new MockWebServer();
        // Aria asks for the file's size and type, then fetches it by range, as from a file server.
        for (int i = 0; i < 2; i++) {
            // The same 206 reply is queued for both requests: 11 bytes covering the range 0-10 of
            // 11.
            server.enqueue(new MockResponse().setResponseCode(206).setHeader("Content-Type", "video/mp4")
                    .setHeader("Content-Range", "bytes 0-10/11").setBody("eleven byte"));
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            String url = server.url("/files/clip.mp4").toString();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET);
            MainActivity main = start();
            shadowOf(main.tabsManager.currentTab.webView).getDownloadListener()
                    .onDownloadStart(url, "agent", "attachment; filename=\"movie.mp4\"", "video/mp4", 11);

            idle();
            Dialog thunder = ShadowDialog.getLatestDialog();
            // The file name is taken from the Content-Disposition header and not from the URL's
            // clip.mp4.
            assertEquals("movie.mp4", text(thunder, R.id.etFileName));
            assertEquals("( 迅雷引擎 )", text(thunder, R.id.tvType));
            // tv1 closes the default engine's dialog and opens the Aria one.
            click(thunder, R.id.tv1);
            Dialog aria = ShadowDialog.getLatestDialog();
            assertFalse(thunder.isShowing());
            assertEquals("( Aria引擎 )", text(aria, R.id.tvType));
            assertEquals(url, text(aria, R.id.etFileUrl));
            click(aria, R.id.tvCopyUrl);
            assertEquals(url, clipboard());

            click(aria, R.id.rlyt_confirm);
            assertFalse(aria.isShowing());
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(ADownService.class.getName(), service.getComponent().getClassName());
            // The service gets the address under "key_string" and the target path under
            // "key_string_1"; the path keeps the header's file name.
            assertEquals(url, service.getStringExtra("key_string"));
            File file = new File(service.getStringExtra("key_string_1"));
            assertEquals("movie.mp4", file.getName());
            // Aria checks the free space of the folder; Robolectric reports none for a folder it was not told of.
            ShadowStatFs.registerStats(file.getParentFile(), 100, 100, 100);

            Robolectric.buildService(ADownService.class, service).create().startCommand(0, 1);
            waitFor(() -> file.length() == 11);
            assertEquals("eleven byte", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void theDefaultEngineDownloadsAWebFileShowsItsProgressAndRefusesASecondStart() throws Exception {
        MockWebServer server = new MockWebServer();
        byte[] body = new byte[30000];
        java.util.Arrays.fill(body, (byte) 'x');
        // the first half at once, the rest five seconds later: meanwhile the list shows the file half fetched
        server.enqueue(new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(body))
                .throttleBody(body.length / 2, 5, TimeUnit.SECONDS));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String url = server.url("/files/clip.mp4").toString();
            MainActivity main = start();
            DownloadListener listener = shadowOf(main.tabsManager.currentTab.webView).getDownloadListener();
            listener.onDownloadStart(url, "agent", "attachment; filename=\"movie.mp4\"", "video/mp4", body.length);
            idle();
            Dialog thunder = ShadowDialog.getLatestDialog();
            assertEquals("( 迅雷引擎 )", text(thunder, R.id.tvType));
            // The size line starts with the device's free space ("本机可用空间").
            assertTrue(text(thunder, R.id.tv_size).startsWith("本机可用空间"));
            click(thunder, R.id.rlyt_confirm);
            assertFalse(thunder.isShowing());
            // refused while the engine still fetches it, and again once it is done
            listener.onDownloadStart(url, "agent", "attachment; filename=\"movie.mp4\"", "video/mp4", body.length);
            idle();
            click(ShadowDialog.getLatestDialog(), R.id.rlyt_confirm);
            // The second start is refused with the toast "任务已存在" ("task already exists").
            assertEquals("任务已存在", toast());

            DownloadActivity downloads = openDownloads(main);
            DownloadXunleiFragment xunlei = downloads.xunleiFragment;
            RecyclerView list = xunlei.allFragment.recyclerviewDownloadList;
            waitFor(() -> progress(row(list, 0)) == 50);
            assertEquals("movie.mp4", text(row(list, 0), R.id.tv_download_title));
            waitFor(() -> "已完成".equals(text(row(list, 0), R.id.tv_download_status2)));
            assertEquals(100, progress(row(list, 0)));
            // Once the task has finished, the centre's header reads "下载完成" ("download complete").
            assertEquals("下载完成", xunlei.txtDownloadManager.getText().toString());

            // The finished file plays from where the engine wrote it.
            row(list, 0).performClick();
            idle();
            click(ShadowDialog.getLatestDialog(), R.id.llyt_play);
            Intent play = shadowOf(downloads).getNextStartedActivity();
            // The default engine's finished file is played by an APlayerActivity, with the file
            // path under "url". The bytes read from there must equal the served body.
            assertEquals("com.test.aplayer.APlayerActivity", play.getComponent().getClassName());
            assertTrue(java.util.Arrays.equals(body, Files.readAllBytes(new File(play.getStringExtra("url")).toPath())));

            // The toast is reset so the assertion below reads the toast of the third start, not
            // the second.
            ShadowToast.reset();
            listener.onDownloadStart(url, "agent", "attachment; filename=\"movie.mp4\"", "video/mp4", body.length);
            idle();
            click(ShadowDialog.getLatestDialog(), R.id.rlyt_confirm);
            assertEquals("任务已存在", toast());
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // One request in all: neither refused start fetched anything, and the list still holds
            // a single task.
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void theCentreStartsAgainATaskTheLastRunLeftUnfinished() throws Exception {
        MockWebServer server = new MockWebServer();
        // the first run's fetch is still going when the app is closed
        server.enqueue(new MockResponse().setBody("some notes").throttleBody(1, 1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setBody("some notes"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String url = server.url("/dl/notes.txt").toString();
            MainActivity main = start();
            shadowOf(main.tabsManager.currentTab.webView).getDownloadListener().onDownloadStart(url, "agent", null, "text/plain", 10);
            idle();
            click(ShadowDialog.getLatestDialog(), R.id.rlyt_confirm);

            // A new process: no engine, no tasks read.
            aNewProcess();
            // The engine singleton is dropped too, so the centre builds a new engine and reads the
            // stored tasks as a fresh process would.
            XLDownloadManager.instance = null;
            RecyclerView list = openDownloads(start()).xunleiFragment.allFragment.recyclerviewDownloadList;
            waitFor(() -> list.getAdapter().getItemCount() == 1
                    && "已完成".equals(text(row(list, 0), R.id.tv_download_status2)));
            assertEquals("notes.txt", text(row(list, 0), R.id.tv_download_title));
            // Two requests: the first run's unfinished one and the restart's complete one.
            assertEquals(2, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void addressesFromTheAddScreenBecomeTasksAndReDownloadBringsOneBack() throws Exception {
        MockWebServer server = serve();
        try {
            MainActivity main = start();
            DownloadActivity downloads = openDownloads(main);
            String http = server.url("/dl/notes.txt").toString();
            String thunder = "thunder://" + Base64.encodeToString(("AA" + server.url("/dl/film.mkv") + "ZZ")
                    .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            String magnet = "magnet:?xt=urn:btih:0123456789ABCDEF0123456789ABCDEF01234567";
            // Each address goes through the add screen. The screen finishes once the address has
            // been accepted.
            for (String address : new String[]{http, thunder, magnet}) {
                downloads.xunleiFragment.imgAddTask.performClick();
                idle();
                click(ShadowDialog.getLatestDialog(), R.id.llyt_addCloud);
                Intent add = shadowOf(downloads).getNextStartedActivity();
                assertEquals(AddUrlDownActivity.class.getName(), add.getComponent().getClassName());
                Activity adding = Robolectric.buildActivity(AddUrlDownActivity.class, add).setup().get();
                ((EditText) adding.findViewById(R.id.et_url)).setText(address);
                adding.findViewById(R.id.btn_add).performClick();
                idle();
                assertTrue(adding.isFinishing());
            }

            RecyclerView list = downloads.xunleiFragment.allFragment.recyclerviewDownloadList;
            waitFor(() -> list.getAdapter().getItemCount() == 3
                    && "已完成".equals(text(row(list, 1), R.id.tv_download_status2))
                    && "已完成".equals(text(row(list, 2), R.id.tv_download_status2)));
            // newest first; the engine fails a magnet at once
            assertEquals("下载失败", text(row(list, 0), R.id.tv_download_status2));
            assertEquals("film.mkv", text(row(list, 1), R.id.tv_download_title));
            assertEquals("notes.txt", text(row(list, 2), R.id.tv_download_title));
            // Only the http and thunder tasks fetched anything. The magnet made no request.
            assertEquals(2, server.getRequestCount());

            row(list, 2).performClick();
            idle();
            click(ShadowDialog.getLatestDialog(), R.id.tvCopyUrl);
            assertEquals(http, clipboard());
            row(list, 2).performClick();
            idle();
            // Re-downloading notes.txt adds it again as the newest task at position 0, while the
            // count stays at three and one more request is made.
            click(ShadowDialog.getLatestDialog(), R.id.tv_reDown);
            waitFor(() -> server.getRequestCount() == 3 && list.getAdapter().getItemCount() == 3
                    && "notes.txt".equals(text(row(list, 0), R.id.tv_download_title))
                    && "已完成".equals(text(row(list, 0), R.id.tv_download_status2)));

            // "start all" starts the failed magnet again as the engine's next task, once
            long newest = XLTaskHelper.cachedTasks.get(0).getmTaskId();
            XLTaskInfoDB failed = XLTaskHelper.cachedTasks.stream().filter(task -> magnet.equals(task.getSourceUrl())).findFirst().get();
            downloads.xunleiFragment.imgAddMore.performClick();
            downloads.xunleiFragment.morePopup.getContentView().findViewById(R.id.txt_clear_xunlei_data).performClick();
            // The cached task object is updated in place: its id becomes one more than the newest
            // id read before the tap.
            assertEquals(newest + 1, failed.getmTaskId());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aPickedTorrentBecomesATaskForTheChosenFileAndABrokenOneIsRefused() throws Exception {
        MainActivity main = start();
        DownloadActivity downloads = openDownloads(main);
        File folder = new File(AppPreferences.getDownloadLocation(app));
        folder.mkdirs();
        // A bencoded torrent listing two files, clip1.mp4 of 11 bytes and notes.txt of 22 bytes,
        // with an empty pieces string.
        Files.write(new File(folder, "pack.torrent").toPath(), ("d4:infod5:filesl"
                + "d6:lengthi11e4:pathl9:clip1.mp4ee" + "d6:lengthi22e4:pathl9:notes.txtee"
                + "e4:name4:pack12:piece lengthi16384e6:pieces0:ee").getBytes(StandardCharsets.US_ASCII));
        Files.write(new File(folder, "broken.torrent").toPath(), "not a torrent".getBytes(StandardCharsets.US_ASCII));

        pickTorrent(downloads, "broken.torrent");
        // A file that does not parse gives the toast "解析文件失败" ("failed to parse file"), and no
        // file dialog opens.
        assertEquals("解析文件失败", toast());

        pickTorrent(downloads, "pack.torrent");
        Dialog files = ShadowDialog.getLatestDialog();
        RecyclerView choices = files.findViewById(R.id.download_torrent_recycler_view);
        assertEquals(2, choices.getAdapter().getItemCount());
        assertEquals("全选", text(files, R.id.tv_all_select));
        // Select all ("全选") marks both files, and the title counts 2 selected.
        click(files, R.id.tv_all_select);
        assertEquals("已选择2个项目", text(files, R.id.tv_title));
        layout(choices);
        // Tapping the first row unselects it and leaves only notes.txt, so the title counts 1.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("已选择1个项目", text(files, R.id.tv_title));
        click(files, R.id.rlyt_confirm);
        assertFalse(files.isShowing());

        RecyclerView list = downloads.xunleiFragment.allFragment.recyclerviewDownloadList;
        // Only the chosen file becomes a task, and the test expects the engine to mark it failed.
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && "下载失败".equals(text(row(list, 0), R.id.tv_download_status2)));
        assertEquals("notes.txt", text(row(list, 0), R.id.tv_download_title));
    }

    @Test
    public void theLoadLogsDownloadItemAddsATask() throws Exception {
        MockWebServer server = serve();
        try {
            MainActivity main = start();
            String resource = server.url("/dl/notes.txt").toString();
            android.webkit.WebView webView = main.tabsManager.currentTab.webView;
            // Passing the resource through the tab's request interception records it in the page's
            // load log.
            shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new Request(resource));
            // A long press on the settings button shows the tools, where the load-log entry starts
            // LoadLogActivity.
            main.tabsBarView.ibtnSetting.performLongClick();
            main.findViewById(R.id.llyt_load_log).performClick();
            idle();
            Intent open = shadowOf(main).getNextStartedActivity();
            LoadLogActivity log = Robolectric.buildActivity(LoadLogActivity.class, open).setup().get();
            idle();
            RecyclerView entries = ((LoadLogFragment) log.fragments.get(0)).mRecyclerView;
            layout(entries);
            entries.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            ContextMenuPopup menu = (ContextMenuPopup) shadowOf(app).getLatestPopupWindow();
            // The third item of the entry's popup is the one this test expects to add a download
            // task.
            menu.container.getChildAt(2).performClick();
            idle();

            RecyclerView list = openDownloads(main).xunleiFragment.allFragment.recyclerviewDownloadList;
            waitFor(() -> list.getAdapter().getItemCount() == 1
                    && "已完成".equals(text(row(list, 0), R.id.tv_download_status2)));
            assertEquals("notes.txt", text(row(list, 0), R.id.tv_download_title));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void theDownloadListenerNamesTheFileAndFollowsTheEngineSetting() {
        // Only storage permissions are granted here, since nothing is fetched.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start();
        android.webkit.DownloadListener listener = shadowOf(main.tabsManager.currentTab.webView).getDownloadListener();

        // A thunder:// link carries the real address; its file name comes from that address.
        String thunder = "thunder://" + android.util.Base64.encodeToString(
                "AAhttp://127.0.0.1:8/dir/film.mkvZZ".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        listener.onDownloadStart(thunder, "agent", null, "video/x-matroska", 0);
        idle();
        assertEquals("film.mkv", text(ShadowDialog.getLatestDialog(), R.id.etFileName));
        // A name in the header keeps no folders of its own.
        listener.onDownloadStart("http://127.0.0.1:8/get?id=1", "agent", "attachment; filename=\"..%2F..%2Fevil.apk\"", "application/octet-stream", 0);
        idle();
        assertEquals("evil.apk", text(ShadowDialog.getLatestDialog(), R.id.etFileName));

        // Another engine in the settings hands the link to that app.
        AppPreferences.putPreference("default_thunder_down", "ADM Pro");
        android.content.pm.PackageInfo adm = new android.content.pm.PackageInfo();
        adm.packageName = "com.dv.adm";
        adm.applicationInfo = new android.content.pm.ApplicationInfo();
        adm.applicationInfo.packageName = "com.dv.adm";
        shadowOf(app.getPackageManager()).installPackage(adm);
        listener.onDownloadStart("http://127.0.0.1:8/big.zip", "agent", null, "application/zip", 0);
        idle();
        Intent external = shadowOf(main).getNextStartedActivity();
        assertEquals("com.dv.get.AEditor", external.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8/big.zip", external.getDataString());
    }
}
