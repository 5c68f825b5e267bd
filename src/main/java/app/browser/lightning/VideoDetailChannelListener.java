/*
 * Implements the adapter's channel listener by keeping, in a final field, the detail activity
 * passed to the constructor.
 */
package app.browser.lightning;

import pp.browser.lightning.adapter.VideoDetailChanelAdapter;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;

public class VideoDetailChannelListener implements VideoDetailChanelAdapter.ChannelListener {
    public final VideoDetailActivity activity;

    public VideoDetailChannelListener(VideoDetailActivity activity) {
        this.activity = activity;
    }
}
