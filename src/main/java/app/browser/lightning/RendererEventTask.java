/*
 * Carries one decoder-initialized event (decoder name, timestamp and initialization duration) to
 * either an audio or a video renderer listener. The constructor that is called decides kind and
 * stores the matching EventDispatcher in the untyped dispatcher field. run() casts dispatcher back
 * according to kind and calls onAudioDecoderInitialized or onVideoDecoderInitialized on that
 * dispatcher's listener. Every field is final, so a task holds a fixed set of values and can be
 * run later without further setup.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class RendererEventTask implements Runnable {
    // 0 forwards to the audio listener, 1 to the video listener
    public final int kind;
    /**
     * Typed only as Object because it holds either kind of dispatcher; kind tells run() which cast
     * is valid.
     */
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    @Override // java.lang.Runnable
    public final void run() {
        long timestampMs;
        long durationMs;
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher audioEventHolder = (AudioRendererEventListener.EventDispatcher) this.dispatcher;
                String name = this.decoderName;
                timestampMs = this.initializedTimestampMs;
                durationMs = this.initializationDurationMs;
                // The listener is read from the dispatcher when the task runs, not when it is
                // built.
                AudioRendererEventListener audioListener = audioEventHolder.listener;
                int sdkInt = Util.SDK_INT;
                audioListener.onAudioDecoderInitialized(name, timestampMs, durationMs);
                return;
            }
            // Any kind other than 0 is treated as video; only the two constructors set kind, and
            // they set it to 0 or 1.
            default: {
                VideoRendererEventListener.EventDispatcher videoEventHolder = (VideoRendererEventListener.EventDispatcher) this.dispatcher;
                String name = this.decoderName;
                timestampMs = this.initializedTimestampMs;
                durationMs = this.initializationDurationMs;
                VideoRendererEventListener videoListener = videoEventHolder.listener;
                int sdkInt = Util.SDK_INT;
                videoListener.onVideoDecoderInitialized(name, timestampMs, durationMs);
                return;
            }
        }
    }

    public RendererEventTask(AudioRendererEventListener.EventDispatcher audioEventHolder, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.kind = 0;
        this.dispatcher = audioEventHolder;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    /**
     * Sets the same fields as the audio constructor; only kind and the dispatcher type differ.
     */
    public RendererEventTask(VideoRendererEventListener.EventDispatcher videoEventHolder, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.kind = 1;
        this.dispatcher = videoEventHolder;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }
}
