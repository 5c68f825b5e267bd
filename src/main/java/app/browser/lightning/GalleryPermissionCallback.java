/*
 * Handles the result of a storage permission request made from a gallery detail screen. On a grant
 * with a true flag, it takes the cover URL and link from the activity's gallery data and passes
 * them to the activity's presenter. On a grant with a false flag, it only shows a toast. On
 * denial, a true flag also opens the app settings page, and the toast is shown either way.
 */
package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;

public class GalleryPermissionCallback implements PermissionCallback {
    public final GalleryDetailActivity activity;

    @Override
    public void onDenied(List<String> permission, boolean granted) {
        // The settings page opens for the listed permissions only when the flag is true, but the
        // toast below runs whatever the flag is.
        if (granted) {
            BaseActivity activity = this.activity;
            PermissionRequest.openAppSettings(activity.context, permission);
        }
        new ToastHelper("请先授予读写权限").toast.show();
    }

    @Override
    public void onGranted(List<String> permission, boolean granted) {
        if (granted) {
            GalleryDetailActivity activity = this.activity;
            // The cast throws ClassCastException unless the activity's presenter implements
            // IGalleryPresenter.
            IGalleryPresenter galleryPresenter = (IGalleryPresenter) activity.presenter;
            String coverUrl = activity.galleryData.getCoverUrl();
            String link = this.activity.galleryData.getLink();
            GalleryDetailActivity activity1 = this.activity;
            // Once granted, the current cover URL and link are passed to the gallery presenter with its
            // source and detail parcel.
            galleryPresenter.onDetailLoaded(coverUrl, link, activity1.webSourceGallery, activity1.detailParcel);
        } else {
            new ToastHelper("请先授予读写权限").toast.show();
        }
    }

    public GalleryPermissionCallback(GalleryDetailActivity activity) {
        this.activity = activity;
    }
}
