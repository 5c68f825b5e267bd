/*
 * Runnable that hands one AudioStats object to the listener held by the given dispatcher object.
 * The type passed to the constructor selects which listener method receives it. Type 0 checks the
 * dispatcher for null and takes the stats lock before the listener is read. Any other type skips
 * both steps and calls a second listener method.
 */
package app.browser.lightning;

import java.util.Objects;

public final class ReleaseTask implements Runnable {

    public final com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww renderer;

    public final AudioStats stats;

    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww dispatcher = this.renderer;
                AudioStats stats = this.stats;
                // Fails with NullPointerException before the lock is taken, so a null dispatcher
                // never reaches the listener.
                Objects.requireNonNull(dispatcher);
                // lock taken only to synchronize with concurrent writers of the stats
                synchronized (stats) {}
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener = dispatcher.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
                // value unused; the static read triggers class initialization
                int utilValue = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
                listener.Wwwwwwwwwwwwwwwwwwwww(stats);
                break;
            }

            // Covers every type other than 0; neither the null check nor the lock runs here.
            default: {
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww dispatcher = this.renderer;
                AudioStats stats = this.stats;
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener = dispatcher.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
                int utilValue = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
                listener.Wwwwww(stats);
            }
        }
    }

    /**
     * The type is not validated: 0 picks the first branch, and 1, -1 or any other value picks the
     * default.
     */
    public ReleaseTask(com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww renderer, AudioStats stats, int type) {
        this.type = type;
        this.renderer = renderer;
        this.stats = stats;
    }

}
