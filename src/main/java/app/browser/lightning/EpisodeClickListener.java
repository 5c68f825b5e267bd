/*
 * Connects episode selection in the adapter to the video detail screen. On each pick, it reads the
 * activity's title, cover, description and web source, and passes them to the presenter along with
 * the chosen episode's count and link. It then records whether the episode list is currently shown
 * vertically.
 */
package app.browser.lightning;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import pp.browser.lightning.adapter.EpisodeAdapter;
import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;

public class EpisodeClickListener implements EpisodeAdapter.EpisodeSelectListener {
    public final VideoDetailActivity activity;
    public EpisodeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Throws ClassCastException if the presenter does not implement IVideoSourcePresenter. The whole
     * list is passed, with the count and link taken from item.
     */
    @Override
    public void onEpisodeSelected(EpisodeParcel item, List<EpisodeParcel> list, int index) {
        ((IVideoSourcePresenter) activity.presenter).openEpisodes(list,
                activity.videoTitle,
                activity.coverUrl,
                activity.detailParcel.getDesc(),
                item.getCount(),
                item.getLink(),
                activity.webSourceVideo);
        // Any layout manager other than GridLayoutManager, including null, counts as vertical
        // mode.
        BrowserApp.staticConstant.setEpisodeVerticalMode(!(activity.rvEpisode.getLayoutManager() instanceof GridLayoutManager));

    }
}
