package pp.browser.lightning.utils.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's JiaoZi player view. prepare sets the address, title, screen and engine; startPlayback
 * starts it at seekOnStart (milliseconds, 0 plays from the start).
 */
public class MyJzvdStd extends JzvdStd {
    public long seekOnStart = 0;
    // Set by the floating window's resize handle: true once the window is at its widest.
    public boolean floatResponseSeekX = false;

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
}
