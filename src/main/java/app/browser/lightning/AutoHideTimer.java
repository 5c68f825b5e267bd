package app.browser.lightning;

import android.os.CountDownTimer;

/**
 * A countdown that hides a view when it runs out.
 */
public abstract class AutoHideTimer extends CountDownTimer {
    public AutoHideTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
