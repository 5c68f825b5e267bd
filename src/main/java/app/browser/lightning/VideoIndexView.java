package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.data.bean.VideoIndexParcel;

/**
 * The video home list as SimpleWebSourcePresenter sees it.
 */
public interface VideoIndexView extends ContextProvider {
    /**
     * One parsed home page; url is the page it came from.
     */
    void showVideoList(boolean changed, List<VideoIndexParcel> videoList, String url, int page);
}
