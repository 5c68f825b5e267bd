/*
 * Receives search outcomes: a video list with a hit flag, title and total count, a web-source
 * record, or a signal to show a retry view.
 */
package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

/**
 * 视频搜索回调接口
 */
public interface VideoSearchCallback extends ContextProvider {

    void onVideoListLoaded(boolean hit, List<VideoParcel> videoParcelList, String videoTitle, int totalCount);

    void showRetryView();

    void onWebSourceLoaded(WebSourceVideoData t);

}
