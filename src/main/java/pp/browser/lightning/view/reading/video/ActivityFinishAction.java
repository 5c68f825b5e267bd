/*
 * Finish callback that restarts playback in the owning control listener's activity, passing true
 * along with that activity's current video URL, source name and title to playVideo.
 */
package pp.browser.lightning.view.reading.video;

public class ActivityFinishAction implements KSYPlayerActivity.OnFinishListener {

    public final KSYPlayerActivity.ControlListener owner;

    public ActivityFinishAction(KSYPlayerActivity.ControlListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.activity.playVideo(true,
                owner.activity.videoUrl,
                owner.activity.sourceName,
                owner.activity.videoTitle);
    }
}
