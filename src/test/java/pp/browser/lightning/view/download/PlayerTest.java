package pp.browser.lightning.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.test.aplayer.APlayerActivity;
import com.veltato.APlayerAndroid;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.VideoPlayPosData;
import pp.browser.lightning.utils.service.FloatPlayService;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.reading.video.KSYPlayerActivity;

/** The players as IntentLauncher starts them; their engines are stand-ins that render nothing. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class PlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void theVideoPlayersOpenWhatIntentLauncherHandsThem() throws Exception {
        File clip = new File(app.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[16]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        MainActivity main = start();

        IntentLauncher.playVideo(main, "Clip", clip.getPath());
        APlayerActivity aplayer = open(APlayerActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        for (int i = 0; i < 100 && aplayer.player.getState() != APlayerAndroid.STATE_PLAYING; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(APlayerAndroid.STATE_PLAYING, aplayer.player.getState());
        assertEquals("Clip", aplayer.titleText.getText().toString());
        assertTrue(aplayer.loadingLayout.getVisibility() != View.VISIBLE);

        IntentLauncher.openLocalPlayer(main, clip.getPath(), "clip.mp4", 0L, false);
        LocalPlayerActivity local = open(LocalPlayerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("clip.mp4", ((TextView) local.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(clip.getPath(), local.player.getCurrentMediaItem().playbackProperties.uri.toString());

        IntentLauncher.openKsyPlayer(main, null, "http://127.0.0.1:8/show.html", "Show", "Episode 1", "http://127.0.0.1:8/ep1.m3u8", "site");
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("http://127.0.0.1:8/ep1.m3u8", ksy.myJzvdStd.jzDataSource.getCurrentUrl().toString());
        assertEquals("Show", ksy.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theFloatingPlayerShowsOverOtherAppsUntilTheFullPlayerTakesOver() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start();
        boolean[] called = new boolean[1];
        IntentLauncher.startFloatPlay(0, main, null, "http://127.0.0.1:8/ep1.html", "http://127.0.0.1:8/ep1.mp4",
                "http://127.0.0.1:8/show.html", "site", false, () -> called[0] = true);
        idle();
        assertTrue(called[0]);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FloatPlayService.class.getName(), intent.getComponent().getClassName());

        ServiceController<FloatPlayService> controller = Robolectric.buildService(FloatPlayService.class, intent).create().startCommand(0, 1);
        FloatPlayService service = controller.get();
        idle();
        assertTrue(service.floatShown);
        assertNotNull(service.player.getParent());
        assertEquals("http://127.0.0.1:8/ep1.mp4", service.player.jzDataSource.getCurrentUrl().toString());
        assertTrue(BrowserApp.staticConstant.isFloatPlaying());

        // The full player stops the floating one first.
        IntentLauncher.openKsyPlayer(main, null, "http://127.0.0.1:8/show.html", "Show", "Episode 2", "http://127.0.0.1:8/ep2.m3u8", "site");
        assertEquals(FloatPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(service.floatShown);
        assertFalse(BrowserApp.staticConstant.isFloatPlaying());
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("http://127.0.0.1:8/ep2.m3u8", ksy.myJzvdStd.jzDataSource.getCurrentUrl().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playersResumeAtTheStoredPositionAndTheFloatingOneSkipsTheOpening() throws Exception {
        assertTrue(new VideoPlayPosData("http://127.0.0.1:8/ep3.m3u8", "", "", "", 30000L).save());
        assertTrue(new VideoPlayPosData("http://127.0.0.1:8/ep3.html", "", "", "", 30000L).save());
        MainActivity main = start();
        IntentLauncher.openKsyPlayer(main, null, "http://127.0.0.1:8/show.html", "Show", "Episode 3", "http://127.0.0.1:8/ep3.m3u8", "site");
        KSYPlayerActivity ksy = open(KSYPlayerActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> ksy.myJzvdStd.seekOnStart != 0);
        assertEquals(30000L, ksy.myJzvdStd.seekOnStart);

        // With play history on, an opening skip that lies past the stored position wins.
        BrowserApp.staticConstant.setSniffPlayHistory(true);
        AppPreferences.putPreference("skip_head", 90);
        ShadowSettings.setCanDrawOverlays(true);
        IntentLauncher.startFloatPlay(0, main, null, "http://127.0.0.1:8/ep3.html", "http://127.0.0.1:8/ep3.mp4",
                "http://127.0.0.1:8/show.html", "site", false, null);
        idle();
        ServiceController<FloatPlayService> controller = Robolectric.buildService(FloatPlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> controller.get().player.seekOnStart != 0);
        assertEquals(90000L, controller.get().player.seekOnStart);
        controller.destroy();
    }
}
