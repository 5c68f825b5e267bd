/*
 * Runs a video in a floating window over other apps and keeps a resume position for each video.
 * Each start intent carries a new source into the pending fields (videoData, playUrl, coverUrl,
 * pageUrl, url). resumePlayback copies them into the current fields (lastVideoData, playTitle,
 * sourceTag, pageTitle, title) and looks up a stored position when play history is on;
 * applyPosition then prepares the player and picks the start offset. While no player exists, a
 * start only builds the floating window; later starts store the running video's position through
 * saveHistory before ResumeCallback switches to the new source. A partial wake lock is held from
 * onCreate to onDestroy, and turning the screen off pauses playback.
 */
package pp.browser.lightning.utils.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.R;
import app.browser.lightning.TimeFormat;
import app.browser.lightning.UiUtils;
import pp.browser.lightning.data.database.VideoPlayPosData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.player.JZMediaExo;
import pp.browser.lightning.utils.player.JZMediaIjk;
import pp.browser.lightning.utils.player.MyJzvdStd;

public class FloatPlayService extends Service implements AdapterCallback {
    /**
     * Run once saveHistory has finished its lookup, or at once when history is off; ResumeCallback
     * uses it to start the pending source.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
    /**
     * Count result meaning no stored position exists yet for the key.
     */
    public static final int ZERO_CODE = 0;
    /**
     * Pending source from the latest start intent; resumePlayback copies these five into the
     * current fields below.
     */
    public WebSourceVideoData videoData;
    public String playUrl;
    public String coverUrl;
    public String pageUrl;
    public String url;
    public String playTitle;
    public String sourceTag;
    public String pageTitle;
    public String title;
    /**
     * Current source: playTitle is the key for stored positions, and sourceTag plus pageTitle go
     * to player.prepare.
     */
    public WebSourceVideoData lastVideoData;
    public MyJzvdStd player;
    // 片头
    public int headSkipMs = 0;
    /**
     * Skip lengths in milliseconds, read from preference values in seconds times 1000.
     */
    public int tailSkipMs = 0;
    public boolean autoNext = true;
    // 电源锁
    public PowerManager.WakeLock wakeLock;
    /**
     * Shorter screen side, set in onCreate; stays 0 if measuring throws.
     */
    public int maxLimit;
    // 宽度已到 maxLimit
    public boolean widthLimited = false;
    public EasyFloat.Builder floatBuilder;
    public float dragRatio;
    public boolean fromHistory = false;
    public float playSpeed;
    public boolean floatShown = false;
    public IntentFilter screenReceiverFilter = new IntentFilter();
    /**
     * On screen off, clears Jzvd's saved progress and pauses the current video; errors are only
     * logged.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                try {
                    cn.jzvd.JZUtils.clearSavedProgress(FloatPlayService.this, null);
                    Jzvd.goOnPlayOnPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes null when it restarts a sticky service; nothing is read and no further
        // restart is asked for.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Taken before the extras are read: empty means nothing has played yet, so the new source
        // becomes current at once.
        boolean empty = TextUtils.isEmpty(sourceTag);
        videoData = intent.getParcelableExtra("key_parcel");
        playUrl = intent.getStringExtra("key_string");
        coverUrl = intent.getStringExtra("key_string_1");
        pageUrl = intent.getStringExtra("key_string_2");
        url = intent.getStringExtra("key_string_3");
        if (empty) {
            lastVideoData = videoData;
            playTitle = playUrl;
            sourceTag = coverUrl;
            pageTitle = pageUrl;
            title = url;
        }
        // Starts from history keep the skip lengths set by an earlier start instead of rereading
        // preferences.
        boolean fromHistory = intent.getBooleanExtra("key_boolean", false);
        if (!fromHistory) {
            headSkipMs = (AppPreferences.getInt("skip_head")) * 1000;
            tailSkipMs = (AppPreferences.getInt("skip_end")) * 1000;
        }
        // Without a player only the floating window is built; FloatLayout and EasyFloatCallbacks
        // both receive this service.
        if (player == null) {
            PlayerMarker marker = new PlayerMarker() {};
            floatBuilder = EasyFloat.with(this);
            floatBuilder
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.DEFAULT)
                    .setAppFloatAnimator(null)
                    .setDragEnable(true)
                    .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                    .setLayout(R.layout.window_float_player, new FloatLayout(this, marker))
                    .registerCallbacks(new EasyFloatCallbacks(this))
                    .show();
        } else {
            // Another video is already current: store its position first, then ResumeCallback
            // switches to the pending source.
            if (!empty) {
                // False, so the real position is stored rather than reset to 0.
                final boolean shouldAutoNext = false;
                saveHistory(shouldAutoNext, new ResumeCallback(this));
            } else {
                resumePlayback();
            }
        }
        return START_STICKY;
    }
    public interface PlayerMarker {}
    /** The player core chosen in video settings; the KSY player uses it too. */
    public static Class chosenMediaClass() {
        Class mediaClass;
        // Preference 0 gives Exo, 1 Ijk, and 2 or any other value the system player.
        switch (AppPreferences.getInt("default_ksy_core", 0)) {
            case 0:
                mediaClass = JZMediaExo.class;
                break;
            case 1:
                mediaClass = JZMediaIjk.class;
                break;
            case 2:
                mediaClass = JZMediaSystem.class;
                break;
            default:
                mediaClass = JZMediaSystem.class;
                break;
        }
        return mediaClass;
    }

    /**
     * Prepares the player with the current source and sets seekOnStart before starting; data is
     * the stored position or null.
     */
    public final void applyPosition(VideoPlayPosData data) {
        Class mediaClass = chosenMediaClass();
        int screen = player.getScreen();
        if (screen == -1) screen = 0;
        player.setKeepScreenOn(true);
        player.prepare(sourceTag, pageTitle, screen, mediaClass);
        // A duration of 0 counts as unknown, so any offset passes. Example: head skip 90000 ms and
        // stored 30000 ms seek to 90000 with a toast; a stored 300000 ms beats the head skip and
        // is used when below the duration.
        if (data != null && data.getQuitTime() != 0) {
            if (headSkipMs > 0 && headSkipMs > data.getQuitTime() && 
                (player.getDuration() == 0 || headSkipMs < player.getDuration())) {
                player.seekOnStart = headSkipMs;
                String skippedHead = TimeFormat.formatSeconds((headSkipMs / 1000), new StringBuilder("已跳过片头 "));
                new ToastHelper(skippedHead).toast.show();
            } else if (player.getDuration() == 0 || data.getQuitTime() < player.getDuration()) {
                player.seekOnStart = data.getQuitTime();
            }
        } else {
            // No stored position: start after the head skip if one is set, else at 0.
            if (headSkipMs > 0 && (player.getDuration() == 0 || headSkipMs < player.getDuration())) {
                player.seekOnStart = headSkipMs;
                String skippedHead = TimeFormat.formatSeconds((headSkipMs / 1000), new StringBuilder("已跳过片头 "));
                new ToastHelper(skippedHead).toast.show();
            } else {
                player.seekOnStart = 0;
            }
        }
        player.startPlayback();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers reach the service only through start intents.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The screen-off receiver stays registered until onDestroy.
        screenReceiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenReceiverFilter);
        try {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial lock keeps the CPU awake for playback with the screen off; it is acquired
            // without a timeout and released in onDestroy.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "pp:browser");
            wakeLock.acquire();
        } catch(Exception e) {
            e.printStackTrace();
        }
        try {
            // Ends as the shorter side, e.g. 1080 for a 1080 x 2340 screen in either orientation.
            maxLimit = UiUtils.getScreenWidth(BrowserApp.appContext);
            int screenH = UiUtils.getScreenHeight(BrowserApp.appContext);
            if (maxLimit > screenH) {
                maxLimit = screenH;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate, then stops every Jzvd video; a null player throws inside the try and
        // skips those calls, but the float-playing flag is still cleared.
        unregisterReceiver(screenReceiver);
        if (wakeLock != null) {
            wakeLock.release();
        }
        EasyFloat.dismissAppFloat();
        try {
            player.setKeepScreenOn(false);
            cn.jzvd.JZUtils.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
            Jzvd.releaseAllVideos();
        } catch (Exception igg) {
            igg.printStackTrace();
        }
        BrowserApp.staticConstant.setFloatPlaying(false);
    }
    /**
     * Stores the running position under playTitle when play history is on, then calls action.
     * autoNext true stores 0 so the video starts over next time; otherwise a position of 0 writes
     * nothing.
     */
    public final void saveHistory(boolean autoNext, OnCompleteListener action) {
        if (BrowserApp.staticConstant.isSniffPlayHistory()) {
            long current = 0L;
            try {
                // If reading the position throws, progress stays 0 and, without autoNext, nothing
                // is saved.
                current = player.mediaInterface.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final long progress = current;
            // action runs inside the count callback, after the update or saveAsync has been
            // started.
            BrowserDataStore.countVideoPlayPos(playTitle, new CountCallback() {
                @Override
                public void onFinish(int i) {
                    if (autoNext) {
                        if (i != ZERO_CODE) {
                            // 更新
                            BrowserDataStore.updateVideoPlayPos(playTitle, sourceTag, 0L);
                        } else {
                            // 创建
                            VideoPlayPosData d = new VideoPlayPosData(playTitle, sourceTag,
                                    pageTitle, title, 0L);
                            d.saveAsync().listen(null);
                        }
                    } else if (progress != 0) {
                        if (i != ZERO_CODE) {
                            // 更新
                            BrowserDataStore.updateVideoPlayPos(playTitle, sourceTag, progress);
                        } else {
                            // 创建
                            VideoPlayPosData d = new VideoPlayPosData(playTitle, sourceTag,
                                    pageTitle, title, progress);
                            d.saveAsync().listen(null);
                        }
                    }
                    if (action != null) {
                        action.onComplete();
                    }
                }
            });
        } else if (action != null) {
            action.onComplete();
        }
    }
    /**
     * Makes the pending source current and starts it at its stored position; called directly or
     * through ResumeCallback after saveHistory.
     */
    public final void resumePlayback() {
        lastVideoData = videoData;
        playTitle = playUrl;
        sourceTag = coverUrl;
        pageTitle = pageUrl;
        title = url;
        if (BrowserApp.staticConstant.isSniffPlayHistory()) {
            // applyPosition runs in the lookup callback, so the flag below may be set before
            // playback starts.
            BrowserDataStore.findVideoPlayPos(playTitle, new FindCallback() {
                @Override
                public void onFinish(Object o) {
                    applyPosition((VideoPlayPosData) o);
                }
            });
        } else {
            applyPosition(null);
        }
        BrowserApp.staticConstant.setFloatPlaying(true);
    }
}
