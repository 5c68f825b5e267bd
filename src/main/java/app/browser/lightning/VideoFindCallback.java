/*
 * Adapts a LitePal find result to a save callback, reporting true when a WebSourceVideoData record
 * was found and false when the result is null.
 */
package app.browser.lightning;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

import pp.browser.lightning.data.database.WebSourceVideoData;

public class VideoFindCallback implements FindCallback {
    public final SaveCallback callback;
    public VideoFindCallback(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(Object data) {
        WebSourceVideoData dt = (WebSourceVideoData) data;
        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            callback.onFinish(dt != null);
        }
    }
}
