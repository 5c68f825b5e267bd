/*
 * Plays a media URL from the launching intent full screen through an APlayerAndroid instance, with
 * overlay controls, a progress bar, a playback speed label and swipe gestures. onCreate binds the
 * views, reads the display size, volume and system brightness, registers the player callbacks and
 * opens the URL. A background thread started in onResume reads position and duration every 500 ms
 * and hands them to ProgressHandler, which updates the labels and seek bar on the main thread.
 * onPause stops that thread, pauses playback and stores the position for non-live URLs. Touch
 * handling sorts each drag into seek, brightness or volume adjustment and treats two quick taps as
 * play/pause.
 */
package com.test.aplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltato.APlayerAndroid;

import java.lang.ref.WeakReference;

import app.browser.lightning.PlayerSeekBarListener;
import app.browser.lightning.PlaybackListener;
import app.browser.lightning.TargetAdapter;
import app.browser.lightning.CameraCallbackHandler;
import app.browser.lightning.ActionBridge;
import app.browser.lightning.PlayerCallbackAdapter;
import app.browser.lightning.PlayerCallback;
import app.browser.lightning.SpeedClickListener;
import app.browser.lightning.PlayerTask;
import app.browser.lightning.PlayerDatabase;
import app.browser.lightning.OpenProgressListener;
import app.browser.lightning.R;

/**
 * Fields are public, and each listener class receives this activity in its constructor; the
 * gesture fields are reset on every ACTION_DOWN and read by the later MOVE and UP events of the
 * same touch.
 */
public class APlayerActivity extends AppCompatActivity implements View.OnClickListener {
    public APlayerAndroid  player                    = null;
    public volatile boolean progressLoopActive      = false;
    public boolean         progressPaused           = false;
    public boolean         pausedByActivity         = false;
    public TextView        statusText               = null;
    public SeekBar         seekBar;
    public TextView        positionText;
    public TextView        durationText;
    public Handler         progressHandler;
    public TextView        speedText;
    public LinearLayout    bottomBar;
    public LinearLayout    loadingLayout;
    public LinearLayout    topBar;
    public ImageView       playButton;
    public ImageView       orientationButton;
    public ImageView       lockButton;
    public boolean         screenLocked             = false;
    public String          url                      = "";
    public boolean         isLive;
    public boolean         showToast                = false;
    public int             initialPosition          = 0;
    /**
     * Index into setPlaybackSpeed's table, 0 to 6; 2 is the 1.00x entry and is also the fallback
     * for out-of-range values.
     */
    public int             speedIndex               = 2;
    public TextView        loadingText;
    public volatile Thread progressThread           = null;
    public int             durationSeconds;
    public int             playPositionAtTouch;
    public float           touchDownX;
    public float           touchDownY;
    public float           lastTouchY;
    /**
     * 1 means the drag is not yet classified, 2 is horizontal seek, 3 is brightness on the left
     * quarter and 4 is volume on the right quarter; see onTouchEvent.
     */
    public int             gestureMode;
    public AudioManager    audioManager;
    /**
     * Gesture volume values are stream steps multiplied by 6, so a stream with 15 steps gives 90,
     * and a swipe over the full screen height (100 units) covers the whole range.
     */
    public int             maxVolume;
    public int             startVolume;
    public int             initialBrightness;
    /**
     * Brightness as a percentage; gestures keep it between 7 and 100 and write it to the window as
     * a 0-to-1 fraction.
     */
    public int             brightnessLevel;
    public TextView        gestureHintText;
    public int             screenWidth;
    public int             currentVolume;
    public MotionEvent     lastUpEvent;
    public boolean         doubleTapped             = false;
    public TextView        titleText;
    /**
     * Passed to setResult when the stop button finishes playback; the intent extra may replace the
     * default -1, which equals Activity.RESULT_OK.
     */
    public int             resultCode               = -1;
    public int             seekPosition;
    public int             screenHeight;
    public static final int ZERO                    = 0;

    /**
     * Order matters here: views are bound before any listener can touch them, and the callbacks
     * are registered and the speed label set before player.open(url) starts loading. The progress
     * thread is started in onResume, which follows onCreate, not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aplayer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取窗口布局
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        loadingText = findViewById(R.id.textLoading);
        loadingLayout = findViewById(R.id.loadingLayout);
        playButton = (ImageView) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);
        findViewById(R.id.btnStop).setOnClickListener(this);
        orientationButton = (ImageView) findViewById(R.id.btnOrientation);
        orientationButton.setOnClickListener(this);
        lockButton = (ImageView) findViewById(R.id.btnLock);
        lockButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.textStatus);
        loadingLayout.setVisibility(View.VISIBLE);
        statusText.setText("请求中...");
        speedText = (TextView) findViewById(R.id.textSpeed);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if(audioManager != null) {
            // currentVolume briefly holds the stream's maximum step count here; onTouchEvent
            // overwrites it with the actual volume on each ACTION_DOWN. maxVolume is that maximum
            // times 6, so 15 steps give 90.
            maxVolume = (currentVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 6;
        }
        float brightness = currentVolume * 6;
        try {
            // 获取亮度系数
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 1.0F / 255.0F;
        } catch(Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // 设置亮度系数
        brightnessLevel = (int) (brightness * 100.0F);
        initialBrightness = brightnessLevel;
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        positionText = (TextView) findViewById(R.id.textPosition);
        durationText = (TextView) findViewById(R.id.textDuration);
        gestureHintText = (TextView) findViewById(R.id.textGesture);
        titleText = (TextView) findViewById(R.id.textTitle);
        // 创建播放器
        player = new APlayerAndroid();
        // 设置视图
        player.setView(surfaceView);
        // 设置视频打开完成监听
        player.setOnOpenCompleteListener(new PlayerCallback(this));
        // 设置视频打开进度监听
        player.setOnOpenProgressListener(new OpenProgressListener(this));
        // 设置播放完成监听
        player.setOnPlayCompleteListener(new PlayerCallbackAdapter(this));
        // 视频缓冲监听
        player.setOnBufferListener(new TargetAdapter(this));
        // 设置播放状态回调
        player.setOnPlayStateChangeListener(new PlaybackListener(this));
        // 设置视频字幕显示回调
        player.setOnShowSubtitleListener(new CameraCallbackHandler(this));
        // 系统播放器失败回调
        player.setOnSystemPlayerFailListener(new ActionBridge(this));
        // 设置进度条拖动事件监听
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
        // 设置倍速改变
        speedText.setOnClickListener(new SpeedClickListener(this));
        // Created on the main thread, so the no-argument Handler constructor binds it to the main
        // looper and progress messages update views on that thread.
        progressHandler = new ProgressHandler(this);
        hideSystemUi();
        Intent intent = getIntent();
        resultCode = intent.getIntExtra("resultCode", -1);
        titleText.setText(intent.getStringExtra("title"));
        // A missing url extra leaves url null, which onPause and finishPlayback check before
        // saving a position.
        url = getIntent().getStringExtra("url");
        isLive = getIntent().getBooleanExtra("isLive", false);
        showToast = getIntent().getBooleanExtra("showToast", false);
        initialPosition = getIntent().getIntExtra("position", 0);
        speedIndex = getIntent().getIntExtra("speedIndex", 2);
        // Only the label is set by this call; the returned percentage is not used here.
        setPlaybackSpeed(speedIndex);
        player.open(url);
    }

    /**
     * Body of the progress thread created by startProgressThread; as an inner class it reaches the
     * activity through the enclosing instance and keeps a strong reference to it while running.
     */
    public class ProgressRunnable implements Runnable {
        // 参数未使用
        public ProgressRunnable(OpenProgressListener listener) {}

        @Override
        public void run() {
            // The loop polls every 500 ms until progressLoopActive is cleared or another thread
            // takes its place. While
            // progressPaused is set it skips posting but keeps sleeping. Stopping does not
            // interrupt the thread; the loop ends when it next checks the flag.
            while(APlayerActivity.this.progressLoopActive
                    && APlayerActivity.this.progressThread == Thread.currentThread()) {
                if(!APlayerActivity.this.progressPaused) {
                    int current = 0;
                    int duration = 0;
                    // Copied to a local so that onDestroy setting the field to null between the
                    // check and the calls cannot cause a null dereference here.
                    APlayerAndroid player = APlayerActivity.this.player;
                    if(player != null) {
                        // 换算成秒
                        current = player.getPosition() / 1000;
                        duration = player.getDuration() / 1000;
                    }
                    // what=1 marks a progress update, with arg1 the position and arg2 the
                    // duration, both in seconds; while no player exists both are 0, which resets
                    // the seek bar.
                    Message message = APlayerActivity.this.progressHandler.obtainMessage(1, current, duration);
                    APlayerActivity.this.progressHandler.sendMessage(message);
                }
                try {
                    Thread.sleep(500L);
                } catch(InterruptedException e) {
                }
            }
        }
    }

    /**
     * State 5 or STATE_PLAYING is paused and remembered in pausedByActivity, so onResume restarts
     * only playback this method stopped, not playback the user paused. The stored position is the
     * raw getPosition value, not seconds. After finishPlayback the player is null, so the state
     * reads as 0 and both the pause and the save are skipped.
     */
    @Override
    public void onPause() {
        int state = player != null ? player.getState() : 0;
        if(5 == state || APlayerAndroid.STATE_PLAYING == state) {
            player.pause();
            pausedByActivity = true;
        }
        // 直播不记录播放进度
        if(url != null && !isLive && player != null) {
            PlayerDatabase.getInstance(this)
                    .savePlayPosition(url, player.getPosition());
        }
        stopProgressThread();
        super.onPause();
    }

    /**
     * Resumes playback only when onPause paused it, then restarts the progress thread; a new
     * thread is created because onPause cleared progressThread.
     */
    @Override
    public void onResume() {
        if(pausedByActivity) {
            player.play();
            pausedByActivity = false;
        }
        startProgressThread();
        super.onResume();
    }

    /**
     * player is already null if finishPlayback closed and destroyed it, so this releases the
     * player only when the activity ends another way.
     */
    @Override
    public void onDestroy() {
        if(player != null) {
            player.close();
            player.destroy();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * The play button toggles on the current state: while playing it pauses and shows the play
     * icon, otherwise it plays and shows the pause icon.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnPlay) {
            if(null != player) {
                if(player.getState() == APlayerAndroid.STATE_PLAYING) {
                    playButton.setImageResource(R.drawable.selector_play);
                    player.pause();
                } else {
                    playButton.setImageResource(R.drawable.selector_pause);
                    player.play();
                }
            }
        } else if(view.getId() == R.id.btnStop) {
            finishPlayback();
        } else if(view.getId() == R.id.btnOrientation) {
            // Orientation flips between portrait and sensor landscape; an undefined orientation
            // value matches neither branch and nothing changes.
            Configuration configuration = getResources().getConfiguration();
            if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换竖屏
            } else if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);// 切换成横屏
            }
        } else if(view.getId() == R.id.btnLock) {
            // Locking hides the bars and the buttons and makes onTouchEvent skip the swipe
            // gestures; the double-tap check on ACTION_DOWN still runs while locked.
            if(!screenLocked) {
                screenLocked = true;
                hideControls();
                lockButton.setImageResource(R.drawable.selector_locked);
            } else {
                lockButton.setImageResource(R.drawable.selector_unlocked);
                screenLocked = false;
                showControls();
            }
        }
    }

    /**
     * Stores the position for non-live URLs, releases the player and sets the field to null before
     * finish(), so the onPause and onDestroy that follow find no player and skip their own pause,
     * save and release.
     */
    public final void finishPlayback() {
        if(url != null && !isLive) {
            PlayerDatabase.getInstance(this)
                    .savePlayPosition(url, player.getPosition());
        }
        player.close();
        player.destroy();
        player = null;
        setResult(resultCode);
        finish();
    }

    /**
     * Guarded on progressThread, so repeated calls while a thread exists start no second one.
     */
    public final void startProgressThread() {
        if(progressThread == null) {
            progressLoopActive = true;
            progressThread = new Thread(new ProgressRunnable(null));
            progressThread.start();
        }
    }

    /**
     * Clearing progressThread is enough for the running loop to exit on its next check, and it
     * lets the next start create a fresh thread even while the old one is still sleeping.
     */
    public final void stopProgressThread() {
        progressLoopActive = false;
        progressThread = null;
    }

    /**
     * Each view is made visible before its fade-in starts; orientationButton shares the bottom
     * bar's animation object.
     */
    public final void showControls() {
        topBar.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_top);
        topBar.startAnimation(anim);
        bottomBar.setVisibility(View.VISIBLE);
        Animation bottomAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_bottom);
        bottomBar.startAnimation(bottomAnim);
        lockButton.setVisibility(View.VISIBLE);
        Animation centerAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        lockButton.startAnimation(centerAnim);
        orientationButton.setVisibility(View.VISIBLE);
        orientationButton.startAnimation(bottomAnim);
    }

    public final void hideControls() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out_top);
        topBar.startAnimation(anim);
        topBar.setVisibility(View.GONE);
        Animation bottomAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_bottom);
        bottomBar.startAnimation(bottomAnim);
        bottomBar.setVisibility(View.GONE);
        Animation centerAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_center);
        lockButton.startAnimation(centerAnim);
        lockButton.setVisibility(View.GONE);
        orientationButton.startAnimation(bottomAnim);
        orientationButton.setVisibility(View.GONE);
    }

    /**
     * Runs when the system delivers a configuration change to this activity instead of recreating
     * it. It refreshes screenWidth and screenHeight, which the gesture thresholds and scaling use
     * after rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int orientation = config.orientation;
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Static, with a weak reference, so a queued message does not itself keep the activity
     * reachable.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<APlayerActivity> activityRef;

        public ProgressHandler(APlayerActivity activity) {
            activityRef = new WeakReference<APlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            APlayerActivity activity = activityRef.get();
            // The labels always show position and duration; the seek bar takes the duration as its
            // maximum only once the position is above 0, and otherwise its progress returns to 0.
            if(message.what == 1) {
                activity.durationText.setText(formatTime(message.arg2));
                activity.positionText.setText(formatTime(message.arg1));
                if(message.arg1 > 0 && message.arg2 >= 0) {
                    activity.seekBar.setMax(message.arg2);
                    activity.seekBar.setProgress(message.arg1);
                } else {
                    activity.seekBar.setProgress(0);
                }
            }
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, adding the hours field only when it is
     * non-zero: 3725 gives "01:02:05" and 125 gives "02:05".
     */
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int remainingSeconds = seconds % 3600;
        int minutes = remainingSeconds / 60;
        int secs = remainingSeconds % 60;
        if(hours != 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        } else {
            return String.format("%02d:%02d", minutes, secs);
        }
    }

    /**
     * Always returns true, so the activity consumes every touch event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN within 200 ms of the previous UP and less than 100 px away (squared
                // distance below 10000) counts as a double tap and toggles playback through the
                // play button's click handler. For example, a second tap 150 ms later, 30 px right
                // and 40 px down, gives 900 + 1600 = 2500 and triggers it.
                MotionEvent lastEvent = MotionEvent.obtain(event);
                if(lastUpEvent != null && lastEvent != null) {
                    long timeDiff = event.getEventTime() - lastUpEvent.getEventTime();
                    int xDiff = (int) lastUpEvent.getX() - (int) event.getX();
                    int yDiff = (int) lastUpEvent.getY() - (int) event.getY();
                    int distanceSquared = xDiff * xDiff + yDiff * yDiff;
                    if(timeDiff <= 200 && distanceSquared < 10000) {
                        doubleTapped = true;
                        playButton.performClick();
                    } else {
                        doubleTapped = false;
                    }
                } else {
                    doubleTapped = false;
                }
                // These snapshots are taken at touch-down: duration and position in seconds, the
                // start point, the volume in the ×6 units and the brightness. lastTouchY is set
                // only here, so every move is measured from the touch start rather than step by
                // step.
                durationSeconds = player.getDuration() / 1000;
                playPositionAtTouch = player.getPosition() / 1000;
                touchDownX = eventX;
                touchDownY = eventY;
                gestureMode = 1;
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startVolume = currentVolume * 6;
                lastTouchY = eventY;
                initialBrightness = brightnessLevel;
                break;
            case MotionEvent.ACTION_UP:
                lastUpEvent = MotionEvent.obtain(event);
                // The task is posted to run 100 ms after release; the UP event then falls through
                // to MOVE, so the final point also updates the active gesture.
                new Handler().postDelayed(new PlayerTask(this), 100);
                // 抬起时同样按滑动处理
            case MotionEvent.ACTION_MOVE:
                if(!screenLocked) {
                    float deltaX = Math.abs(eventX - touchDownX);
                    float deltaY = Math.abs(eventY - touchDownY);
                    // Classification happens only while the mode is 1 and uses a 50 px dead zone.
                    // A horizontal move over 50 px with a vertical move under 50 px selects seek.
                    // A vertical move over 50 px with a horizontal move under 50 px selects
                    // brightness if the touch began in the left quarter, or volume if it began in
                    // the right quarter. A vertical drag in the middle half stays unclassified,
                    // and a chosen mode holds until the next ACTION_DOWN.
                    if(gestureMode == 1) {
                        if(deltaX > 50.0F && deltaY < 50.0F) {
                            gestureMode = 2;
                        }
                        if(deltaX < 50.0F && deltaY > 50.0F && touchDownX < screenWidth * 0.25D) {
                            gestureMode = 3;
                        }
                        if(deltaX < 50.0F && deltaY > 50.0F && touchDownX > screenWidth * 0.75D) {
                            gestureMode = 4;
                        }
                    }
                    switch(gestureMode) {
                        case 2: // 滑动调整播放位置
                            // Dragging the full screen width moves the target by 30 percent of the
                            // duration. With a 600 s duration, a start at 100 s and a drag of half
                            // the width to the right, 0.5 × 600 × 0.3 + 100 = 190, shown as
                            // "03:10/10:00". Results are clamped to 0..duration, and only
                            // seekPosition and the hint text change here.
                            float dragFactor = (eventX - touchDownX) / screenWidth;
                            seekPosition = (int) (float) (dragFactor * durationSeconds * 0.3 + playPositionAtTouch);
                            if(seekPosition < 0) {
                                seekPosition = 0;
                            }
                            if(seekPosition > durationSeconds) {
                                seekPosition = durationSeconds;
                            }
                            gestureHintText.setVisibility(View.VISIBLE);
                            gestureHintText.setText(String.format("%s/%s", formatTime(seekPosition),
                                    formatTime(durationSeconds)));
                            break;
                        case 3: // 滑动调整亮度
                            // Upward movement gives a negative delta and raises the level, and a
                            // drag over the whole screen height is 100 points. Starting at 50 and
                            // moving up a fifth of the height gives 50 − (−20) = 70. The level is
                            // clamped to 7..100 and shown as (level − 7) × 100 / 93, so 7 shows
                            // 0%, 70 shows 67% and 100 shows 100%.
                            float brightnessDelta = 100.0F * (eventY - lastTouchY) / screenHeight;
                            brightnessLevel = initialBrightness - (int) brightnessDelta;
                            if(brightnessLevel > 100) {
                                brightnessLevel = 100;
                            }
                            if(brightnessLevel < 7) {
                                brightnessLevel = 7;
                            }
                            gestureHintText.setVisibility(View.VISIBLE);
                            int displayPercentage = (brightnessLevel - 7) * 100 / 93;
                            gestureHintText.setText("亮度：" + displayPercentage + "%");

                            int baseLevel = brightnessLevel;
                            if (baseLevel < 0) {
                                baseLevel = 0;
                            }
                            if (baseLevel > 100) {
                                baseLevel = 100;
                            }
                            WindowManager.LayoutParams params = this.getWindow().getAttributes();
                            // The window brightness applies to this window only; a level of 70
                            // becomes 0.70.
                            params.screenBrightness = baseLevel * 1.0F / 100.0F;
                            this.getWindow().setAttributes(params);
                            brightnessLevel = baseLevel;
                            break;
                        case 4: // 滑动调整音量
                            // Uses the same vertical scaling in the ×6 units. With maxVolume 90
                            // and a start of 48 (step 8), moving up a quarter of the height gives
                            // 48 + 25 = 73. That shows as 73 × 100 / 90 = 81% and sets step 73 / 6
                            // = 12. Flag 0 changes the volume without showing the system volume
                            // UI.
                            float volumeDelta = 100.0F * (eventY - lastTouchY) / screenHeight;
                            int currentLevel = startVolume - (int) volumeDelta;
                            if(currentLevel > maxVolume) {
                                currentLevel = maxVolume;
                            }
                            if(currentLevel < 0) {
                                currentLevel = 0;
                            }
                            gestureHintText.setVisibility(View.VISIBLE);
                            int volPercentage = currentLevel * 100 / maxVolume;
                            gestureHintText.setText("音量：" + volPercentage + "%");
                            int newVolume = currentLevel / 6;
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                            break;
                        case 1:
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Maps index 0..6 to 50, 75, 100, 125, 150, 175 and 200 percent, writes the matching label and
     * returns the percentage. Any other index resets speedIndex to 2 and returns 100 with the
     * 1.00x label.
     */
    public final int setPlaybackSpeed(int index) {
        int percent = 100;
        TextView textView;
        String text;
        switch(index) {
            case 0:
                textView = speedText;
                text = "0.50倍速";
                percent = 50;
                break;
            case 1:
                textView = speedText;
                text = "0.75倍速";
                percent = 75;
                break;
            case 2:
                textView = speedText;
                text = "1.00倍速";
                break;
            case 3:
                textView = speedText;
                text = "1.25倍速";
                percent = 125;
                break;
            case 4:
                textView = speedText;
                text = "1.50倍速";
                percent = 150;
                break;
            case 5:
                textView = speedText;
                text = "1.75倍速";
                percent = 175;
                break;
            case 6:
                textView = speedText;
                text = "2.00倍速";
                percent = 200;
                break;
            default:
                this.speedIndex = 2;
                textView = this.speedText;
                text = "1.00倍速";
        }
        textView.setText(text);
        return percent;
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, where a swipe from the edge
     * shows them briefly before they hide again.
     */
    public void hideSystemUi() {
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
