/*
 * Implements the episode adapter's host type and keeps the video detail activity it was created
 * with.
 */
package app.browser.lightning;

import pp.browser.lightning.adapter.EpisodeAdapter;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;

public class VideoEpisodeListener implements EpisodeAdapter.EpisodeHost {
    public final VideoDetailActivity activity;

    public VideoEpisodeListener(VideoDetailActivity videoDetailActivity) {
        activity = videoDetailActivity;
    }
}
