/*
 * Packages a deferred callback as a Runnable: each constructor stores one target object, its int
 * argument and a kind tag, and run() switches on that tag to cast the target back and hand the
 * argument to the matching camera or player method. All fields are final and set once, so a queued
 * instance delivers exactly the values it was built with.
 */
package app.browser.lightning;

import androidx.camera.view.CameraController;

import cn.jzvd.JZMediaSystem;

import pp.browser.lightning.utils.player.JZMediaExo;
import pp.browser.lightning.utils.player.JZMediaIjk;

public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run(); each constructor fixes it to one of 0 through 5, and it must
     * agree with the runtime type of target or the cast in run() throws ClassCastException.
     */
    public final int kind;

    public final int value;

    /**
     * Held as Object so one class can carry every callback kind; run() casts it according to kind.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CameraController.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraController) target, value);
                return;
            case 1:
                JZMediaSystem.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((JZMediaSystem) target, value);
                return;
            case 2:
                com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener =
                        (com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) target;
                int change = value;
                com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww manager = listener.this$0;

                // Only the -3 path can turn this false, when the config is missing or its mode is
                // not 1.
                boolean matches = true;
                int state = 3;
                // Worked cases: -2 calls the method with 0 and reports state 2; -3 with config
                // mode 1 does the same; -3 with no config or another mode skips that call and
                // reports 3; -1 and 1 make their two calls; any other value does nothing.
                switch (change) {
                    case -3:
                    case -2:
                        if (change == -2) {
                            manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(0);
                            state = 2;
                        } else {
                            FocusConfig config = manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

                            if (config == null || config.mode != 1) {
                                matches = false;
                            }

                            if (matches) {
                                manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(0);
                                state = 2;
                            }
                        }
                        // Both the -2 and -3 paths end here, so a state is reported even when the
                        // call with 0 was skipped.
                        manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(state);
                        return;
                    case -1:
                        manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(-1);
                        manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
                        return;
                    case 1:
                        manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(1);
                        manager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(1);
                        return;
                    default:
                        return;
                }
            case 3:
                com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww output =
                        ((com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) target).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
                int ignored = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
                output.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(value);
                return;
            case 4:
                JZMediaExo.PlayerListener jZMediaExo = (JZMediaExo.PlayerListener) target;
                jZMediaExo.this$0.jzvd.setBufferProgress(value);
                return;
            // Reached for kind 5, which only the JZMediaIjk constructor sets.
            default:
                JZMediaIjk.handleUpdate(((JZMediaIjk) target), value);
                return;
        }
    }

    /**
     * Each constructor pairs a target type with the tag its branch in run() expects, so the cast
     * there matches.
     */
    public CallbackRunnable(CameraController CameraController, int arg) {
        this.kind = 0;
        this.target = CameraController;
        this.value = arg;
    }

    public CallbackRunnable(JZMediaSystem JZMediaSystem, int arg) {
        this.kind = 1;
        this.target = JZMediaSystem;
        this.value = arg;
    }

    public CallbackRunnable(com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener, int arg) {
        this.kind = 2;
        this.target = listener;
        this.value = arg;
    }

    public CallbackRunnable(com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener, int arg) {
        this.kind = 3;
        this.target = listener;
        this.value = arg;
    }

    public CallbackRunnable(JZMediaExo.PlayerListener listener, int arg) {
        this.kind = 4;
        this.target = listener;
        this.value = arg;
    }

    public CallbackRunnable(JZMediaIjk JZMediaIjk, int arg) {
        this.kind = 5;
        this.target = JZMediaIjk;
        this.value = arg;
    }
}
