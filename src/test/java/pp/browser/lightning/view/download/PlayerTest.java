package pp.browser.lightning.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.test.aplayer.APlayerActivity;
import com.veltato.APlayerAndroid;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PlayerDatabase;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.VideoPlayPosData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.player.JZMediaExo;
import pp.browser.lightning.utils.player.JZMediaIjk;
import pp.browser.lightning.utils.service.ADownService;
import pp.browser.lightning.utils.service.FloatPlayService;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.Request;
import pp.browser.lightning.view.reading.ReadingIndexActivity;
import pp.browser.lightning.view.reading.video.KSYPlayerActivity;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.view.reading.video.VideoIndexFragment;
import pp.browser.lightning.view.reading.video.VideoMainFragment;
import pp.browser.lightning.view.setting.SettingActivity;
import pp.browser.lightning.view.setting.SettingDownloadActivity;
import pp.browser.lightning.view.setting.SettingVideoActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * The players and the other play modes as a video site's episode and a video sniffed on a page
 * reach them, with the site served from localhost; the engines are stand-ins that render nothing.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class PlayerTest {

    /** Positions in the detail page's list of play modes. */
    private static final int COPY = 0, QQ = 2, QQ_DOWN = 3, UC = 4, KSY = 6, SNIFF = 7, THIRD = 8, FLOAT = 9;

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> pages = new ConcurrentHashMap<>();
    private MainActivity main;

    /**
     * The preferences object outlives a test in this process, and BrowserApp reads the sniff
     * switches from it as it starts: each test starts as a first launch and leaves it so.
     */
    @Before
    @After
    public void firstLaunch() {
        AppPreferences.preferences.edit().clear().commit();
    }

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse page = pages.get(request.getPath());
                if (page != null && "HEAD".equals(request.getMethod())) {
                    // A server answers HEAD with the page's headers and no body.
                    return new MockResponse().setHeaders(page.getHeaders());
                }
                return page == null ? new MockResponse().setResponseCode(404) : page;
            }
        });
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String site(String path) {
        return server.url(path).toString();
    }

    private void page(String path, String type, String body) {
        pages.put(path, new MockResponse().setHeader("Content-Type", type).setBody(body));
    }

    /** A video site with one video of two episodes, and the reading rule that opens it. */
    private void videoSite() {
        WebSourceVideoData source = new WebSourceVideoData();
        source.setCode("films");
        source.setWebSourceSiteName("Films");
        source.setWebSourceBaseUrl(site("/"));
        source.setWebIndexUrl(site("/home"));
        source.setRuleIndex1List("//ul[@id='hot']/li");
        source.setIndex1VideoTitle("Hot");
        source.setRuleIndexOtherTitle("./a/text()");
        source.setRuleIndexOtherLink("./a/@href");
        source.setIndexOtherLinkPrefix(site("/").replaceAll("/$", ""));
        source.setRuleSeasonTitle("//h1/text()");
        source.setRuleEpisodeList("//ol");
        source.setRuleEpisodeName("./li/a/text()");
        source.setRuleEpisodeLink("./li/a/@href");
        source.setRuleEpisodeLinkPrefix(source.getIndexOtherLinkPrefix());
        assertTrue(source.save());
        WebReadingData reading = new WebReadingData();
        reading.setCode("films");
        reading.setReadingType("video");
        reading.setUrlCondition(site("/"));
        assertTrue(reading.save());
        page("/home", "text/html", "<ul id='hot'><li><a href='/v/7'>Seven</a></li></ul>");
        page("/v/7", "text/html", "<h1>Seven Days</h1><ol><li><a href='/p/1.html'>Ep 1</a></li><li><a href='/p/2.html'>Ep 2</a></li></ol>");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: loads and the database answer on other threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity browser(String url) {
        Intent intent = url == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity the app asked for, with the intent it sent. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A row of a list once laid out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks as a user does; ButterKnife takes the next click only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The video's detail page as a user reaches it: the site's address opened in the browser, its
     * reading mode opened by the reader item of the browser's tools (a long press on the menu
     * button), the video tapped on the site's home page.
     */
    private VideoDetailActivity openVideo() throws Exception {
        videoSite();
        main = browser(site("/"));
        main.tabsBarView.ibtnSetting.performLongClick();
        idle();
        click(main.findViewById(R.id.llyt_reader));
        ReadingIndexActivity index = open(ReadingIndexActivity.class, shadowOf(main).getNextStartedActivity());
        VideoMainFragment videos = (VideoMainFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> videos.fragments.size() > 0 && ((VideoIndexFragment) videos.fragments.get(0)).adapter != null
                && ((VideoIndexFragment) videos.fragments.get(0)).adapter.getItemCount() == 2);
        View column = row(((VideoIndexFragment) videos.fragments.get(0)).mRecyclerView, 1);
        click(row(column.findViewById(R.id.rvList), 0));
        VideoDetailActivity detail = open(VideoDetailActivity.class, shadowOf(index).getNextStartedActivity());
        waitFor(() -> detail.episodeAdapter.getItemCount() == 2);
        return detail;
    }

    /** Picks a mode in the detail page's list of play modes, taps an episode and confirms its play dialog. */
    private static void play(VideoDetailActivity detail, int mode, int episode) {
        click(detail.tvPlayType);
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.listView), mode));
        click(row(detail.rvEpisode, episode));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text of the latest of the app's toasts, which show a view of their own. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_title)).getText().toString();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** A screen of the settings, opened from the browser's main menu. */
    private static <T extends Activity> T settings(MainActivity main, int row, Class<T> screen) {
        click(main.findViewById(R.id.ibtn_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_setting));
        SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        click(settings.findViewById(row));
        return open(screen, shadowOf(settings).getNextStartedActivity());
    }

    /** The WebView's part: the page being shown requests an address. */
    private static void request(MainActivity main, String url) {
        LightningView tab = main.tabsManager.currentTab;
        shadowOf(tab.webView).getWebViewClient().shouldInterceptRequest(tab.webView, new Request(url));
        idle();
    }

    /** Taps the notice of a sniffed video and waits for it to go; returns the dialog the tap opened. */
    private static AlertDialog tapNotice(MainActivity main) throws InterruptedException {
        click(main.findViewById(R.id.snackbar_action));
        waitFor(() -> main.findViewById(R.id.snackbar_action) == null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachPlayModeOfAVideoSiteHandsOnTheEpisodesLink() throws Exception {
        VideoDetailActivity detail = openVideo();
        String link = site("/p/1.html");

        play(detail, COPY, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        play(detail, KSY, 0);
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(link, ksy.myJzvdStd.jzDataSource.getCurrentUrl().toString());
        assertEquals("Seven Days", ksy.getSupportActionBar().getTitle().toString());
        assertEquals("Ep 1", ksy.tvTitle.getText().toString());
        // the video settings' core, Exo on the first start
        assertEquals(JZMediaExo.class, ksy.myJzvdStd.mediaInterfaceClass);

        play(detail, THIRD, 0);
        Intent third = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, third.getAction());
        assertEquals(link, third.getDataString());
        assertEquals("video/*", third.getType());

        // QQ and UC are offered once installed, and get the link.
        install("com.tencent.mtt");
        play(detail, QQ, 0);
        Intent qq = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mtt", qq.getComponent().getPackageName());
        assertEquals(link, qq.getDataString());
        play(detail, QQ_DOWN, 0);
        Intent qqDown = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mtt", qqDown.getComponent().getPackageName());
        assertEquals(link, qqDown.getDataString());
        // Once the QQ browser is gone, the mode kept refuses to play.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mtt");
        click(row(detail.rvEpisode, 0));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请先安装手机QQ浏览器", ShadowToast.getTextOfLatestToast());
        install("com.UCMobile");
        play(detail, UC, 0);
        Intent uc = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.UCMobile", uc.getPackage());
        assertEquals(link, uc.getDataString());

        // Sniffing opens the episode's page in a new tab of the browser.
        play(detail, SNIFF, 0);
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(2, main.tabsManager.tabs.size());
        assertEquals(link, shadowOf(main.tabsManager.currentTab.webView).getLastLoadedUrl());

        // Caching an episode, from its long-press menu, hands its link and name to the cache.
        row(detail.rvEpisode, 1).performLongClick();
        idle();
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.listView), 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Ep 2 加入缓存列表", toast());
        Intent cache = shadowOf(app).getNextStartedService();
        assertEquals(ADownService.class.getName(), cache.getComponent().getClassName());
        assertEquals(site("/p/2.html"), cache.getStringExtra("key_string"));
        // Its link, kept since, goes to the QQ browser from the same menu's "QQ浏览器去下载".
        install("com.tencent.mtt");
        shadowOf(detail).clearNextStartedActivities();
        row(detail.rvEpisode, 1).performLongClick();
        idle();
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.listView), 2));
        Intent qqDownload = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mtt", qqDownload.getComponent().getPackageName());
        assertEquals(site("/p/2.html"), qqDownload.getDataString());
    }

    @Test
    public void theVideoPlayersOpenWhatIntentLauncherHandsThem() throws Exception {
        File clip = new File(app.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[16]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        MainActivity main = browser(null);

        IntentLauncher.playVideo(main, "Clip", clip.getPath());
        APlayerActivity aplayer = open(APlayerActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        waitFor(() -> aplayer.player.getState() == APlayerAndroid.STATE_PLAYING);
        assertEquals("Clip", aplayer.titleText.getText().toString());
        assertTrue(aplayer.loadingLayout.getVisibility() != View.VISIBLE);
        // Stop saves where the play got to, and the pause that follows the finish keeps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        aplayer.findViewById(R.id.btnStop).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(aplayer);
        try (Cursor row = PlayerDatabase.database.rawQuery("SELECT Position FROM Player WHERE Url = ?", new String[]{Integer.toString(clip.getPath().hashCode())})) {
            assertTrue(row.moveToNext());
            assertTrue(row.getInt(0) >= 5000);
        }

        IntentLauncher.openLocalPlayer(main, clip.getPath(), "clip.mp4", 0L, false);
        LocalPlayerActivity local = open(LocalPlayerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("clip.mp4", ((TextView) local.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(clip.getPath(), local.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void theFloatingPlayerShowsOverOtherAppsUntilTheFullPlayerTakesOver() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        VideoDetailActivity detail = openVideo();
        play(detail, FLOAT, 0);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FloatPlayService.class.getName(), intent.getComponent().getClassName());

        ServiceController<FloatPlayService> controller = Robolectric.buildService(FloatPlayService.class, intent).create().startCommand(0, 1);
        FloatPlayService service = controller.get();
        waitFor(() -> service.player.jzDataSource != null);
        assertTrue(service.floatShown);
        assertNotNull(service.player.getParent());
        assertEquals(site("/p/1.html"), service.player.jzDataSource.getCurrentUrl().toString());
        assertTrue(BrowserApp.staticConstant.isFloatPlaying());

        // The full player stops the floating one first.
        play(detail, KSY, 1);
        assertEquals(FloatPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(service.floatShown);
        assertFalse(BrowserApp.staticConstant.isFloatPlaying());
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(site("/p/2.html"), ksy.myJzvdStd.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void playersResumeAtTheStoredPositionAndTheFloatingOneSkipsTheOpening() throws Exception {
        VideoDetailActivity detail = openVideo();
        assertTrue(new VideoPlayPosData(site("/p/1.html"), "", "", "", 30000L).save());
        assertTrue(new VideoPlayPosData(site("/p/2.html"), "", "", "", 30000L).save());
        play(detail, KSY, 0);
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> ksy.myJzvdStd.seekOnStart != 0);
        assertEquals(30000L, ksy.myJzvdStd.seekOnStart);

        // With play history on, an opening skip that lies past the stored position wins.
        BrowserApp.staticConstant.setSniffPlayHistory(true);
        AppPreferences.putPreference("skip_head", 90);
        ShadowSettings.setCanDrawOverlays(true);
        play(detail, FLOAT, 1);
        ServiceController<FloatPlayService> controller = Robolectric.buildService(FloatPlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> controller.get().player.seekOnStart != 0);
        assertEquals(90000L, controller.get().player.seekOnStart);
        controller.destroy();
    }

    @Test
    public void floatPlayHistoryTurnedOffStaysOffAfterARestart() throws Exception {
        VideoDetailActivity detail = openVideo();
        assertTrue(new VideoPlayPosData(site("/p/1.html"), "", "", "", 30000L).save());
        click(settings(main, R.id.videoOptionSettings, SettingVideoActivity.class).switchSniffPlayHistory);
        // A restart: the app starts again and reads its settings.
        app.onCreate();
        ShadowSettings.setCanDrawOverlays(true);
        play(detail, FLOAT, 0);
        ServiceController<FloatPlayService> controller = Robolectric.buildService(FloatPlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // With history on, the player is set up only once the stored position is read.
        waitFor(() -> controller.get().player.jzDataSource != null);
        assertEquals(0L, controller.get().player.seekOnStart);
        controller.destroy();
    }

    @Test
    public void theKsyPlayerHidesItsBottomBarAndGoesOnToTheNextEpisodeAsTheVideoSettingsSay() throws Exception {
        VideoDetailActivity detail = openVideo();
        SettingVideoActivity video = settings(main, R.id.videoOptionSettings, SettingVideoActivity.class);
        click(video.switchKsyProgress);
        // The system core, whose engine Robolectric stands in for.
        click(video.findViewById(R.id.llyt_default_player_core));
        ListView cores = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_view);
        click(cores.getAdapter().getView(2, null, cores));
        play(detail, KSY, 0);
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(site("/p/1.html")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The renderer's part: Robolectric gives the player's TextureView no surface, so the
        // engine would never start.
        waitFor(() -> ksy.myJzvdStd.textureView != null);
        ksy.myJzvdStd.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 608);
        waitFor(() -> ksy.myJzvdStd.state == Jzvd.STATE_PREPARED);
        // And its part once the first frame is drawn.
        MediaPlayer engine = ((JZMediaSystem) ksy.myJzvdStd.mediaInterface).mediaPlayer;
        shadowOf(engine).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        waitFor(() -> ksy.myJzvdStd.state == Jzvd.STATE_PLAYING);
        assertTrue(ksy.myJzvdStd.bottomProgressBar.getVisibility() != View.VISIBLE);

        // Played to its end, the next episode follows: 自动播放下一集 is on from the first start.
        waitFor(() -> site("/p/2.html").equals(ksy.myJzvdStd.jzDataSource.getCurrentUrl().toString()));
        assertEquals("Ep 2", ksy.tvTitle.getText().toString());
    }

    @Test
    public void theIjkCoreDrawsOnTheSurfaceThePlayerViewGaveIt() throws Exception {
        VideoDetailActivity detail = openVideo();
        SettingVideoActivity video = settings(main, R.id.videoOptionSettings, SettingVideoActivity.class);
        click(video.findViewById(R.id.llyt_default_player_core));
        ListView cores = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_view);
        click(cores.getAdapter().getView(1, null, cores));
        play(detail, KSY, 0);
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> ksy.myJzvdStd.textureView != null);
        // A fresh start: no surface is kept from an earlier player.
        cn.jzvd.JZMediaInterface.SAVED_SURFACE = null;
        ksy.myJzvdStd.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 608);
        JZMediaIjk ijk = (JZMediaIjk) ksy.myJzvdStd.mediaInterface;
        // The engine thread has made the player once a later task of its own has run.
        AtomicBoolean made = new AtomicBoolean();
        ijk.mMediaHandler.post(() -> made.set(true));
        waitFor(made::get);
        assertNotNull(ijk.ijkMediaPlayer.surface);
    }

    @Test
    public void aVideoAPageRequestsIsOfferedWithTheParseDialogsChoicesAsTheSniffSettingsSay() throws Exception {
        page("/play", "video/mp4", "");
        page("/api/list?format=mp4s", "application/json", "[]");
        MainActivity main = browser(site("/watch.html"));
        LightningView tab = main.tabsManager.currentTab;
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, site("/watch.html"), null);

        // A query naming mp4 is no video; with quick sniffing, the first start's choice, nor is an
        // address without an extension, whatever its server serves.
        request(main, site("/api/list?format=mp4s"));
        request(main, site("/play"));
        assertNull(main.findViewById(R.id.snackbar_action));
        // Without it the server is asked: the video it serves is offered, its API still isn't.
        SettingVideoActivity video = settings(main, R.id.videoOptionSettings, SettingVideoActivity.class);
        click(video.switchQuickSniff);
        request(main, site("/api/list?format=mp4s"));
        assertNull(main.findViewById(R.id.snackbar_action));
        request(main, site("/play"));
        AlertDialog dialog = tapNotice(main);
        assertEquals(site("/play"), dialog.getListView().getAdapter().getItem(0));
        assertEquals(7, dialog.getListView().getAdapter().getCount());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent ksy = shadowOf(main).getNextStartedActivity();
        assertEquals(KSYPlayerActivity.class.getName(), ksy.getComponent().getClassName());
        assertEquals(site("/play"), ksy.getStringExtra("key_string_1"));

        // Its download goes to the downloader chosen for sniffed videos: Aria's dialog at first.
        request(main, site("/m/1.m3u8"));
        shadowOf(tapNotice(main)).clickOnItem(6);
        idle();
        assertEquals(site("/m/1.m3u8"), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etFileUrl)).getText().toString());
        install("idm.internet.download.manager.plus");
        click(settings(main, R.id.llyt_download, SettingDownloadActivity.class).findViewById(R.id.rlyt_m3u8_down_type));
        ListView downloaders = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_view);
        click(downloaders.getAdapter().getView(1, null, downloaders));
        request(main, site("/m/2.mp4"));
        shadowOf(tapNotice(main)).clickOnItem(6);
        idle();
        Intent idm = shadowOf(main).getNextStartedActivity();
        assertEquals("idm.internet.download.manager.plus", idm.getComponent().getPackageName());
        assertEquals(site("/m/2.mp4"), idm.getDataString());

        // Chosen so, it plays in another app.
        click(video.switchSniffPlayThird);
        request(main, site("/m/3.mp4"));
        tapNotice(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent third = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, third.getAction());
        assertEquals(site("/m/3.mp4"), third.getDataString());
    }

    @Test
    public void aSniffedVideoPlaysAtOnceInTheFloatingPlayerReplacingItsVideoOnlyWhenSoChosen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = browser(site("/watch.html"));
        LightningView tab = main.tabsManager.currentTab;
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, site("/watch.html"), null);
        SettingVideoActivity video = settings(main, R.id.videoOptionSettings, SettingVideoActivity.class);
        click(video.switchSniffPlayFloatImmediately);
        click(video.switchSniffPlayFloatReplace);

        request(main, site("/m/1.mp4"));
        Intent first = shadowOf(app).getNextStartedService();
        assertEquals(site("/m/1.mp4"), first.getStringExtra("key_string_1"));
        ServiceController<FloatPlayService> controller = Robolectric.buildService(FloatPlayService.class, first).create().startCommand(0, 1);
        idle();
        assertTrue(BrowserApp.staticConstant.isFloatPlaying());
        assertNull(main.findViewById(R.id.snackbar_action));

        // While it plays, another video is only offered, unless replacing is chosen.
        request(main, site("/m/2.mp4"));
        assertNull(shadowOf(app).getNextStartedService());
        tapNotice(main);
        click(video.switchSniffPlayFloatReplace);
        request(main, site("/m/3.mp4"));
        assertEquals(site("/m/3.mp4"), shadowOf(app).getNextStartedService().getStringExtra("key_string_1"));
        controller.destroy();
    }
}
