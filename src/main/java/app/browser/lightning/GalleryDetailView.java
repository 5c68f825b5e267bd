package app.browser.lightning;

import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.database.WebSourceGalleryData;

/**
 * What GalleryPresenter reports back to the gallery detail screen.
 */
public interface GalleryDetailView extends ContextProvider {
    void showProgress(String message);

    void hideProgress();

    /**
     * One parsed detail page; a null parcel means nothing new was parsed.
     */
    void onDetailParsed(boolean success, GalleryDetailParcel parcel, String errorMsg);

    void showError(Throwable t);

    /**
     * The web source fetched for the gallery, or null when it could not be had.
     */
    void showWebSourceGallery(WebSourceGalleryData data);

    void onGalleryUpdated(String offlineNameFolder, String offlineNameListJson);
}
