package app.browser.lightning;

import android.widget.Toast;

import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * Each dialog position opens the parcel's link in a different way. Positions other than 0 to 3 do
 * nothing.
 */
public class EpisodeDialogClickListener implements BaseAlertDialog.OnItemClickListener {

    public final VideoEpisodeListener listener;
    public final EpisodeParcel parcel;

    public EpisodeDialogClickListener(VideoEpisodeListener presenter, EpisodeParcel episodeParcel) {
        this.listener = presenter;
        parcel = episodeParcel;
    }

    @Override
    public void onItemClick(int position, String msg) {

        VideoPlayCallback videoPlayCallback = null;
        switch (position) {
            case 0:
                // This cast runs on every click, so a videoPlayCallback of another type throws
                // ClassCastException.
                videoPlayCallback = (VideoPlayCallback) listener.activity.presenter;
                videoPlayCallback.openVideoWithFlag(listener.activity.videoTitle,
                        listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                        parcel.getCount(),
                        parcel.getLink(), true, listener.activity.webSourceVideo);
                break;
            case 1:
                videoPlayCallback = (VideoPlayCallback) listener.activity.presenter;
                // Cases 1 and 2 both call openVideoAt and differ only in the int code they pass,
                // 11 or 12.
                videoPlayCallback.openVideoAt(listener.activity.videoTitle,
                        listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                        parcel.getCount(), parcel.getLink(), 11,
                        listener.activity.webSourceVideo);
                break;
            case 2:
                // 需先安装QQ浏览器
                if (AppUtils.isAppInstalled(listener.activity.context, "com.tencent.mtt")) {
                    videoPlayCallback = (VideoPlayCallback) listener.activity.presenter;
                    videoPlayCallback.openVideoAt(listener.activity.videoTitle,
                            listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                            parcel.getCount(), parcel.getLink(), 12,
                            listener.activity.webSourceVideo);
                } else {
                    Toast.makeText(listener.activity.context, "请先安装手机QQ浏览器", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                videoPlayCallback = (VideoPlayCallback) listener.activity.presenter;
                // Case 3 is the only path that passes neither a boolean flag nor an int code.
                videoPlayCallback.openVideo(listener.activity.videoTitle,
                        listener.activity.coverUrl, listener.activity.detailParcel.getDesc(),
                        parcel.getCount(), parcel.getLink(),
                        listener.activity.webSourceVideo);
                break;
        }
    }
}
