/*
 * Adds gallery events to IPresenter's attach and detach. Loading or removing a single gallery
 * takes a GalleryData, while image and detail calls carry the WebSourceGalleryData of the source.
 */
package app.browser.lightning;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;

/**
 * Callbacks for gallery loading and removal, image additions, detail data and messages.
 */
public interface IGalleryPresenter extends IPresenter {
    void onGalleryLoaded(GalleryData galleryData);

    void onImagesAdded(List<String> imageList, WebSourceGalleryData data, String galleryURL, boolean append);

    void onGalleryRemoved(GalleryData galleryData);

    void onDetailUpdated(WebSourceGalleryData data, GalleryDetailParcel parcel);

    /**
     * The only call that hands over a RecyclerView, together with the detail parcel.
     */
    void onDetailListReady(RecyclerView recyclerView, GalleryDetailParcel parcel);

    void onDetailLoaded(String title, String imagePath, WebSourceGalleryData data, GalleryDetailParcel parcel);

    void showMessage(String message);
}
