package app.browser.lightning;

import android.widget.SeekBar;

import com.test.aplayer.APlayerActivity;

/**
 * The seek bar counts seconds. While the thumb is held the progress thread stops moving it, and
 * the player seeks once it is let go.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final APlayerActivity activity;

    public PlayerSeekBarListener(APlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.positionText.setText(APlayerActivity.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.progressPaused = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 12 on the bar seeks to 12000 ms.
        activity.player.setPosition(seekBar.getProgress() * 1000);
        activity.progressPaused = false;
    }
}
