/*
 * Updates an APlayerActivity's loading overlay, status text, play button and progress thread on
 * each player state change. The second constructor accepts a DefaultCameraScan as owner, but
 * onPlayStateChange always casts the owner to APlayerActivity.
 */
package app.browser.lightning;

import android.view.View;

import com.veltato.APlayerAndroid;
import com.king.zxing.DefaultCameraScan;
import com.test.aplayer.APlayerActivity;

public final class PlaybackListener implements APlayerAndroid.OnPlayStateChangeListener {
    public final Object owner;

    @Override
    public void onPlayStateChange(int state, int arg) {
        APlayerActivity activity = (APlayerActivity) this.owner;

        // States 3 and 4 hide the overlay; 2 and 6 show it with a pausing or closing message; any
        // other state leaves it unchanged.
        switch (state) {
            case 3:
            case 4: {
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.statusText.setText("正在暂停...");
                break;
            }

            case 6: {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.statusText.setText("正在关闭...");
                break;
            }
        }
        // Only state 4 sets the first button image, reapplies the speed at speedIndex under config
        // key 104 and starts the progress thread; every other state, including 3, stops that
        // thread.
        if (state == 4) {
            activity.playButton.setImageResource(2131231451);
            activity.player.setConfig(104, String.valueOf(activity.setPlaybackSpeed(activity.speedIndex)));
            activity.startProgressThread();
        } else {
            activity.playButton.setImageResource(2131231449);
            activity.stopProgressThread();
        }
    }

    public PlaybackListener(DefaultCameraScan scan) {
        this.owner = scan;
    }

    public PlaybackListener (APlayerActivity activity) {
        this.owner = activity;
    }
}
