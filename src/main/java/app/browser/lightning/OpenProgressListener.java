package app.browser.lightning;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

/**
 * Shows how far the player has got with opening the media in the loading overlay's status text.
 */
public final class OpenProgressListener implements APlayerAndroid.OnOpenProgressListener {
    public final APlayerActivity activity;

    public OpenProgressListener(APlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenProgress(int percent) {
        activity.statusText.setText("打开中: " + percent + "%");
    }
}
