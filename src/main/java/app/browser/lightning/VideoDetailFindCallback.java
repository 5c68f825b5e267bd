/*
 * Handles the result of a lookup for a video source record by checking it against reading entries
 * that share its code. The entry list comes from the cached BrowserApp.webReadingDataList when it
 * is non-empty, otherwise from BrowserDataStore. If the record's version is lower than the
 * matching entry's, the presenter shows an error with that entry's code URL. Otherwise the record
 * is stored on the activity and the detail view is refreshed.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;

//视频详情查找回调
public class VideoDetailFindCallback implements FindCallback {

    public final VideoDetailActivity activity;

    @Override
    public void onFinish(Object o) {
        WebSourceVideoData webSourceVideoData = (WebSourceVideoData) o;
        List<WebReadingData> webReadingData = BrowserApp.webReadingDataList != null && !BrowserApp.webReadingDataList.isEmpty() ? BrowserApp.webReadingDataList : BrowserDataStore.findAllWebReading();

        if (webSourceVideoData != null) {
            if (webReadingData != null && !webReadingData.isEmpty()) {
                for (WebReadingData reading : webReadingData) {
                    if (reading.getCode().equals(webSourceVideoData.getCode())) {
                        // For example, record version 2 against entry version 3 shows the error
                        // instead of refreshing.
                        if (webSourceVideoData.getVersion() < reading.getVersion())
                            ((IVideoSourcePresenter) activity.presenter).showError(reading.getCodeUrl());
                        else {
                            activity.webSourceVideo = webSourceVideoData;
                            activity.refreshDetail();
                        }
                        // Only the first matching entry is used; if none matches, nothing happens.
                        break;
                    }
                }
            }
        } else {
            if (webReadingData != null && !webReadingData.isEmpty()) {
                for (WebReadingData reading : webReadingData) {
                    // With no record found, the activity's extraString is the code matched against
                    // the entries.
                    if (reading.getCode().equals(activity.extraString)) {
                        ((IVideoSourcePresenter) activity.presenter).showError(reading.getCodeUrl());
                        break;
                    }
                }
            }
        }
    }

    public VideoDetailFindCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
}
