/*
 * Runs when a database update finishes. It posts a gallery CollectionEvent on the default
 * EventBus, shows a toast, then stores the new cover URL in the activity's gallery data and
 * reloads the cover image from it.
 */
package app.browser.lightning;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import pp.browser.lightning.data.event.CollectionEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;

public class CoverUpdateCallback implements UpdateOrDeleteCallback {
    public final GalleryDetailActivity activity;
    public final String coverUrl;

    public CoverUpdateCallback(GalleryDetailActivity activity, String coverUrl) {
        this.activity = activity;
        this.coverUrl = coverUrl;
    }

    /**
     * Runs the same steps for any rowsAffected, including zero.
     */
    @Override
    public void onFinish(int rowsAffected) {
        EventBus.getDefault().post(new CollectionEvent("gallery"));
        new ToastHelper("封面修改成功").toast.show();
        // The URL must be stored first, because the next line reads it back from galleryData to
        // load the image.
        activity.galleryData.setCoverUrl(coverUrl);
        activity.loadCoverImage(activity.galleryData.getCoverUrl());
    }
}
