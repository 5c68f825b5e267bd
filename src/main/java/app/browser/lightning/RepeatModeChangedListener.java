/*
 * Stores one repeat mode fixed at construction. Each time its single callback method is called
 * with a listener, it passes that same mode to the listener's onRepeatModeChanged.
 */
package app.browser.lightning;

public final class RepeatModeChangedListener
        implements com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    public final int repeatMode;

    @Override
    public final void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener) {
        listener.onRepeatModeChanged(this.repeatMode);
    }

    public RepeatModeChangedListener(int argRepeatMode) {
        this.repeatMode = argRepeatMode;
    }
}
