package pp.browser.lightning.utils.player;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The app's JiaoZi player view. prepare sets the address, title, screen and engine; startPlayback
 * starts it at seekOnStart (milliseconds, 0 plays from the start).
 */
public class MyJzvdStd extends JzvdStd {
    public long seekOnStart = 0;
    // Set by the floating window's resize handle: true once the window is at its widest.
    public boolean floatResponseSeekX = false;
    // 隐藏播放器底部进度条：the thin bar shown while the controls are hidden stays hidden too.
    public boolean hideBottomProgress = false;
    // Told when a video has played to its end.
    public OnCompleteListener completeListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScreen() {
        return screen;
    }

    public void prepare(String url, String title, int screen, Class mediaClass) {
        setUp(url, title, screen, mediaClass);
    }

    public void startPlayback() {
        // The engine seeks here once it is prepared.
        seekToInAdvance = seekOnStart;
        startVideo();
    }

    public void setIsFloatResponseSeekX(boolean floatResponseSeekX) {
        this.floatResponseSeekX = floatResponseSeekX;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, hideBottomProgress ? INVISIBLE : bottomPro, retryLayout);
    }

    /** JzvdStd shows the bottom bar once the controls are gone; hidden, it is taken away again. */
    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (hideBottomProgress) {
            post(new Runnable() {
                @Override
                public void run() {
                    bottomProgressBar.setVisibility(INVISIBLE);
                }
            });
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (completeListener != null) completeListener.onComplete();
    }

    /**
     * In the floating window the player has no activity whose window could keep the screen on
     * (FloatPlayService keeps it on through the view): there it starts the same way without that
     * window flag.
     */
    @Override
    public void startVideo() {
        if (JZUtils.scanForActivity(getContext()) != null) {
            super.startVideo();
            return;
        }
        setCurrentJzvd(this);
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addTextureView();
        onStatePreparing();
        registerWifiListener(getApplicationContext());
    }

    /**
     * The same reset without the window flag when there is no activity, so a floating player that
     * is released, or replaced by another player, does not throw.
     */
    @Override
    public void reset() {
        if (JZUtils.scanForActivity(getContext()) != null) {
            super.reset();
            return;
        }
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), getCurrentPositionWhenPlaying());
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeAllViews();
        ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(onAudioFocusChangeListener);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        cancelDismissControlViewTimer();
        unregisterWifiListener(getApplicationContext());
    }
}
