package app.browser.lightning;

import pp.browser.lightning.data.bean.VideoDetailParcel;

/**
 * Shows a parsed detail page in the presenter's view, or reports the load as failed.
 */
public class VideoDetailCallback implements VideoDetailLoader.LoadCallback {

    public final VideoSourcePresenter presenter;

    public VideoDetailCallback(VideoSourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, VideoDetailParcel webSourceVideoData, String videoDetailHtml) {
        if (success) {
            presenter.view.showDetail(webSourceVideoData);
        } else {
            presenter.view.onLoadFailed();
        }
    }
}
