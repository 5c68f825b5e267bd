/*
 * Finish callback that, when run, asks the activity's presenter to show a parse dialog for the
 * stored episode, combining the episode's link and count with the activity's current source, page
 * URL and episode title.
 */
package pp.browser.lightning.view.reading.video;

import pp.browser.lightning.data.bean.EpisodeParcel;
import app.browser.lightning.SnifferListener;

public class EpisodeFinishAction implements KSYPlayerActivity.OnFinishListener {

    public final KSYPlayerActivity activity;
    public final boolean fromHistory;
    public final EpisodeParcel episode;

    public EpisodeFinishAction(KSYPlayerActivity activity, boolean fromHistory, EpisodeParcel episode) {
        this.activity = activity;
        this.fromHistory = fromHistory;
        this.episode = episode;
    }

    /**
     * The presenter is cast to SnifferListener, so a presenter that does not implement it makes
     * this throw ClassCastException.
     */
    @Override
    public void onFinish() {
        ((SnifferListener) activity.presenter).showParseDialog(
                activity.currentSource,
                fromHistory,
                activity.pageUrl,
                episode.getLink(),
                activity.episodeTitle,
                episode.getCount(),
                7);
    }
}
