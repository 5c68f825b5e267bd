/*
 * Handles the result of an asynchronous gallery lookup by checking it against the known reading
 * sources, matched by code. The sources come from the app-wide cached list when it has entries,
 * otherwise from the data store. If the found gallery's version is below its source's version, the
 * presenter shows that source's code URL; otherwise the gallery is stored on the activity and its
 * page is loaded. If no gallery was found, the presenter shows the URL of the source that matches
 * the activity's gallery web source code.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;

public class GalleryFindCallback implements FindCallback {

    public final GalleryDetailActivity activity;

    public GalleryFindCallback(GalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Object o) {
        WebSourceGalleryData webSourceGalleryData = (WebSourceGalleryData) o;
        List<WebReadingData> webReadingDataList;
        if (BrowserApp.webReadingDataList != null && !BrowserApp.webReadingDataList.isEmpty()){
            webReadingDataList = BrowserApp.webReadingDataList;
        }
        else {
            webReadingDataList = BrowserDataStore.findAllWebReading();
        }
        if (webSourceGalleryData != null){
            if (webReadingDataList!=null && !webReadingDataList.isEmpty()){
                for (WebReadingData webReadingData : webReadingDataList) {
                    if (webReadingData.getCode().equals(webSourceGalleryData.getCode())){
                        // Only the first matching source is used, and equal versions load the
                        // page; if nothing matches or the list is empty, nothing happens.
                        if (webSourceGalleryData.getVersion() < webReadingData.getVersion()){
                            ((IGalleryPresenter) activity.presenter).showMessage(webReadingData.getCodeUrl());
                        }
                        else {
                            activity.webSourceGallery = webSourceGalleryData;
                            activity.loadGalleryPage();
                        }
                        break;
                    }
                }
            }
        }
        else {
            if (webReadingDataList!=null && !webReadingDataList.isEmpty()){
                for (WebReadingData webReadingData : webReadingDataList) {
                    if (webReadingData.getCode().equals(activity.galleryData.getWebSourceCode())){
                        ((IGalleryPresenter) activity.presenter).showMessage(webReadingData.getCodeUrl());
                        break;
                    }
                }
            }
        }
    }
}
