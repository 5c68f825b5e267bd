/*
 * Holds the polling state for one AudioTrack and the interval to wait between timestamp polls. On
 * SDK 19 and later the constructor wraps the track in a TrackTimestamp and calls reset(), which
 * enters state 0. On older SDKs trackTimestamp stays null and state 3 is set, with its ten-second
 * interval. setState is where each state number is mapped to its interval.
 */
package app.browser.lightning;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;

public final class AudioTimestampPoller {
    private static final long FAST_POLL_INTERVAL_US = 10000;
    public long intervalUs;
    public long lastSampleIndex;
    public long resetPosition;
    public long sampleTimeUs;
    public int state;
    @Nullable
    public final TrackTimestamp trackTimestamp;

    @RequiresApi(19)
    public static final class TrackTimestamp {
        public long framePosition;
        public long lastFramePosition;
        public final AudioTimestamp timestamp;
        public final AudioTrack track;
        public long wrapOffset;

        public TrackTimestamp(AudioTrack track) {
            this.track = track;
            this.timestamp = new AudioTimestamp();
        }
    }

    public AudioTimestampPoller(AudioTrack audioTrack) {
        if (Util.SDK_INT >= 19) {
            this.trackTimestamp = new TrackTimestamp(audioTrack);
            reset();
            return;
        }
        this.trackTimestamp = null;
        setState(3);
    }

    public void reset() {
        // Without a TrackTimestamp, reset() leaves the state unchanged, so pollers on SDKs below
        // 19 stay in state 3.
        if (this.trackTimestamp != null) {
            setState(0);
        }
    }

    // Stores the state and picks the polling interval that belongs to it.
    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                this.resetPosition = 0;
                this.lastSampleIndex = -1;
                // nanoTime divided by 1000 gives microseconds, the same unit as intervalUs.
                this.sampleTimeUs = System.nanoTime() / 1000;
                this.intervalUs = FAST_POLL_INTERVAL_US;
                return;
            case 1:
                this.intervalUs = FAST_POLL_INTERVAL_US;
                return;
            case 2:
                // 10000000 microseconds is ten seconds.
                this.intervalUs = 10000000L;
                return;
            case 3:
                this.intervalUs = 10000000L;
                return;
            case 4:
                // 500000 microseconds is half a second.
                this.intervalUs = 500000L;
                return;
            default:
                // Any state outside 0 to 4 throws.
                throw new IllegalStateException();
        }
    }
}
