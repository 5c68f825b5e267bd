/*
 * Holds a position for one of two targets and delivers it when run, so the delivery can be queued
 * and carried out later. The constructor that is used sets type, and run casts target to match it.
 * Type 0 passes the position to a static JZMediaSystem method with the system. Any other type
 * reads a listener from the dispatcher and hands the position to that listener.
 */
package app.browser.lightning;

import cn.jzvd.JZMediaSystem;

public final class SeekRunnable implements Runnable {
    // 0: target is a JZMediaSystem, 1: target is an audio event dispatcher
    public final int type;
    public final Object target;
    public final long position;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                JZMediaSystem system = (JZMediaSystem)this.target;
                long l = this.position;
                JZMediaSystem.Wwwwwwwwwwwwwwwwwwwwwww(system, l);
                return;
            }
            default: 
        }
        // Any type other than 0 reaches this line, so target must be the dispatcher type here or
        // the cast throws.
        com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener = ((com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww)this.target).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        long l = this.position;
        int n = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
        listener.Wwwwwwwwwwwwwww(l);
    }

    public SeekRunnable(JZMediaSystem system, long l) {
        this.type = 0;
        this.target = system;
        this.position = l;
    }

    public SeekRunnable(com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww dispatcher, long l) {
        this.type = 1;
        this.target = dispatcher;
        this.position = l;
    }
}
