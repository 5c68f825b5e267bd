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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.utils.service.ADownService;
import pp.browser.lightning.view.MainActivity;

/** Downloads as the app joins them: a web file through the engine dialog, and the Thunder download centre. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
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
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Lets the main looper and the clock run until done holds, at most ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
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
            assertEquals("movie.mp4", text(thunder, R.id.etFileName));
            assertEquals("( 迅雷引擎 )", text(thunder, R.id.tvType));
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
    public void theDownloadCentreListsThunderTasksAndOpensTheAddScreen() throws Exception {
        XLTaskInfoDB done = new XLTaskInfoDB();
        done.setMd5id("md5-1");
        done.setSourceUrl("http://127.0.0.1:8/movie.mp4");
        done.setmFileName("movie.mp4");
        done.setmTaskStatus(2);
        done.setmFileSize(11);
        done.setmDownloadSize(11);
        done.setIndex(-1);
        done.setTimestampCreate(1);
        assertTrue(done.save());

        MainActivity main = start();
        main.findViewById(R.id.ibtn_setting).performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.llyt_download);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, next).setup().get();
        DownloadXunleiFragment xunlei = downloads.xunleiFragment;
        RecyclerView list = xunlei.allFragment.recyclerviewDownloadList;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("下载完成", xunlei.txtDownloadManager.getText().toString());
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("movie.mp4", ((TextView) row.findViewById(R.id.tv_download_title)).getText().toString());

        row.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.tvCopyUrl);
        assertEquals("http://127.0.0.1:8/movie.mp4", clipboard());
        row.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.llyt_play);
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals("com.test.aplayer.APlayerActivity", play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/movie.mp4"));

        xunlei.imgAddTask.performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.llyt_addCloud);
        Intent add = shadowOf(downloads).getNextStartedActivity();
        assertEquals(AddUrlDownActivity.class.getName(), add.getComponent().getClassName());
        Activity adding = Robolectric.buildActivity(AddUrlDownActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_url)).setText("http://127.0.0.1:8/other.zip");
        adding.findViewById(R.id.btn_add).performClick();
        idle();
        assertTrue(adding.isFinishing());
    }

    @Test
    public void theDownloadListenerNamesTheFileAndFollowsTheEngineSetting() {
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
