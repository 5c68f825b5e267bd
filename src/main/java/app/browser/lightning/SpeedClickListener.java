package app.browser.lightning;

import android.view.View;

import com.test.aplayer.APlayerActivity;

/**
 * Each click moves to the next of the seven speeds, from 2.00 back to 0.50, and hands the
 * percentage to the player.
 */
public final class SpeedClickListener implements View.OnClickListener {
    public final APlayerActivity activity;

    public SpeedClickListener(APlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.speedIndex = (activity.speedIndex + 1) % 7;
        activity.player.setConfig(104, String.valueOf(activity.setPlaybackSpeed(activity.speedIndex)));
    }
}
