package app.browser.lightning;

import pp.browser.lightning.data.bean.VideoDetailParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

/**
 * What VideoSourcePresenter reports back to the video detail screen.
 */
public interface VideoDetailView extends ContextProvider {
    void showLoading();

    /**
     * The detail page could not be fetched or parsed.
     */
    void onLoadFailed();

    /**
     * The web source fetched again for the video, or null when it could not be had.
     */
    void onSourceDataLoaded(WebSourceVideoData data);

    void showDetail(VideoDetailParcel parcel);

    /**
     * The parse dialog was closed; the detail screen has nothing to do then.
     */
    default void onDismiss() {
    }
}
