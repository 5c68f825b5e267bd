/*
 * Turns a dialog item position into a way of opening the chosen episode through the video
 * activity's presenter. Every branch passes the title, cover and description from the activity and
 * the count and link from the parcel. Position 0 calls openVideoWithFlag with true, positions 1
 * and 2 call openVideoAt with codes 11 and 12, and position 3 calls openVideo. Position 2 first
 * requires the com.tencent.mtt package to be installed.
 */
package app.browser.lightning;

import android.widget.Toast;

import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class EpisodeDialogClickListener implements BaseAlertDialog.OnItemClickListener {

    /**
     * All activity state is read through this listener's activity field at click time, not copied
     * when the listener is built.
     */
    public final VideoEpisodeListener listener;
    /**
     * Supplies the count and link passed to each open call.
     */
    public final EpisodeParcel parcel;

    public EpisodeDialogClickListener(VideoEpisodeListener presenter, EpisodeParcel episodeParcel) {
        this.listener = presenter;
        parcel = episodeParcel;
    }

    @Override
    public void onItemClick(int position, String msg) {

        IVideoSourcePresenter sourcePresenter = null;
        // Positions outside 0 to 3 match no case and do nothing.
        switch (position) {
            case 0:
                // This cast runs on every click, so a presenter of another type throws
                // ClassCastException.
                sourcePresenter = (IVideoSourcePresenter) listener.activity.presenter;
                sourcePresenter.openVideoWithFlag(listener.activity.videoTitle,
                        listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                        parcel.getCount(),
                        parcel.getLink(), true, listener.activity.webSourceVideo);
                break;
            case 1:
                sourcePresenter = (IVideoSourcePresenter) listener.activity.presenter;
                sourcePresenter.openVideoAt(listener.activity.videoTitle,
                        listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                        parcel.getCount(), parcel.getLink(), 11,
                        listener.activity.webSourceVideo);
                break;
            case 2:
                // 需先安装QQ浏览器
                if (AppUtils.isAppInstalled(listener.activity.context, "com.tencent.mtt")) {
                    sourcePresenter = (IVideoSourcePresenter) listener.activity.presenter;
                    sourcePresenter.openVideoAt(listener.activity.videoTitle,
                            listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                            parcel.getCount(), parcel.getLink(), 12,
                            listener.activity.webSourceVideo);
                } else {
                    Toast.makeText(listener.activity.context, "请先安装手机QQ浏览器", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                sourcePresenter = (IVideoSourcePresenter) listener.activity.presenter;
                sourcePresenter.openVideo(listener.activity.videoTitle,
                        listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                        parcel.getCount(), parcel.getLink(),
                        listener.activity.webSourceVideo);
                break;
        }
    }
}
