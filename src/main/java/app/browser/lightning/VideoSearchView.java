package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.data.bean.VideoParcel;

/**
 * The view of a search presenter that takes the videos a VideoSearchTask found in a result page.
 */
public interface VideoSearchView {

    void onSearchResult(boolean success, List<VideoParcel> videos, String html, VideoSearchTask.ResultCallback callback);
}
