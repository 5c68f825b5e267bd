/*
 * Takes the result of a LitePal find: a record is stored on the fragment, which then refreshes its
 * web search; null makes the presenter load the source from the fragment's sourceUrl.
 */
package app.browser.lightning;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.view.reading.video.VideoSearchFragment;

/**
 * 搜索回调
 */
public class VideoSearchFindCallback implements FindCallback {

    public final VideoSearchFragment fragment;

    public VideoSearchFindCallback(VideoSearchFragment videoSearchFragment) {
        this.fragment = videoSearchFragment;
    }

    @Override
    public void onFinish(Object o) {
        WebSourceVideoData data = (WebSourceVideoData) o;
        if (data != null) {
            fragment.webSourceData = data;
            fragment.refreshWebSearch();
        } else {
            ((SearchContract) fragment.presenter).loadSource(fragment.sourceUrl);
        }
    }
}
