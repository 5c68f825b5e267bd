/*
 * Abstract ExoPlayer Timeline that wraps another timeline and answers each overridden query by
 * calling the same method on it with the same arguments. Subclasses inherit this pass-through and
 * override only the queries whose answers should differ. Any Timeline method not overridden here
 * keeps its base-class behavior.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.Timeline;

public abstract class ForwardingTimeline extends Timeline {

    /**
     * Delegate set once in the constructor and read by every overridden query.
     */
    public final Timeline timeline;

    public ForwardingTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwww() {
        return timeline.Wwwwwwwwwwwwwwwwwww();
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwwwwwww(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.Wwwwwwwwwwwwwwwwwwwwwww(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwwwwwwwwww() {
        return timeline.Wwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        // The caller's Period object is handed to the wrapped timeline, which fills it in and
        // returns it.
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(boolean shuffleModeEnabled) {
        return timeline.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(shuffleModeEnabled);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(boolean shuffleModeEnabled) {
        return timeline.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(shuffleModeEnabled);
    }
}
