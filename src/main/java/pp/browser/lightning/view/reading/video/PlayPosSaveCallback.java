/*
 * Completion handler for a row-count query that stores a playback position for the activity's
 * current video and then runs an optional follow-up listener. A nonzero count means a record
 * already exists and is updated through BrowserDataStore. A zero count creates a new
 * VideoPlayPosData and saves it asynchronously. The follow-up listener runs right after the write
 * is requested, without waiting for the asynchronous save.
 */
package pp.browser.lightning.view.reading.video;

import androidx.annotation.Nullable;

import org.litepal.crud.callback.CountCallback;

import app.browser.lightning.BrowserDataStore;
import pp.browser.lightning.data.database.VideoPlayPosData;

public class PlayPosSaveCallback implements CountCallback {

    public final KSYPlayerActivity activity;
    public final boolean skipPosition;
    @Nullable
    public final KSYPlayerActivity.OnFinishListener onFinishCallback;

    public PlayPosSaveCallback(KSYPlayerActivity activity, boolean skipPosition, @Nullable KSYPlayerActivity.OnFinishListener onFinishCallback) {
        this.activity = activity;
        this.skipPosition = skipPosition;
        this.onFinishCallback = onFinishCallback;
    }

    @Override
    public void onFinish(int rowCount) {
        // With skipPosition set, the stored position is reset to 0 instead of being read from the
        // player.
        if (skipPosition) {
            if (rowCount != 0) {
                BrowserDataStore.updateVideoPlayPos(activity.videoUrl, activity.videoTitle, 0L);
            } else {
                new VideoPlayPosData(activity.videoUrl, activity.videoTitle, activity.pageUrl, activity.sourceName, 0L)
                        .saveAsync().listen(null);
            }
        } else {
            long seek = 0;
            // Reading the position can throw, for example when the player or its media interface
            // is null; the error is logged and seek stays 0.
            try {
                seek = activity.myJzvdStd.mediaInterface.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A position of 0 writes nothing here, so any existing saved position is left as it
            // was.
            if (seek != 0) {
                if (rowCount != 0) {
                    BrowserDataStore.updateVideoPlayPos(activity.videoUrl, activity.videoTitle, seek);
                } else {
                    new VideoPlayPosData(activity.videoUrl, activity.videoTitle, activity.pageUrl, activity.sourceName, seek)
                            .saveAsync().listen(null);
                }
            }

        }

        // This runs in every branch, including when nothing was written.
        if (onFinishCallback != null) {
            onFinishCallback.onFinish();
        }
    }
}
