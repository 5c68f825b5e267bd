/*
 * Schedules one of two FocusMeteringControl actions as a Runnable. Tag 0 runs the timeout handler
 * and any other tag runs the auto-cancel, and each is given the control and the stored timestamp.
 */
package androidx.camera.camera2.internal;

public final class FocusMeteringTimeoutRunnable implements Runnable {
    // Selects which task run() performs.
    public final int type;
    public final FocusMeteringControl focusMeteringControl;
    /**
     * Passed through unchanged to whichever static routine run() calls.
     */
    public final long timestamp;

    public FocusMeteringTimeoutRunnable(FocusMeteringControl focusMeteringControl, long timestamp, int i) {
        this.type = i;
        this.focusMeteringControl = focusMeteringControl;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FocusMeteringControl.onTimeout(this.focusMeteringControl, this.timestamp);
                return;
            default:
                FocusMeteringControl.autoCancel(this.focusMeteringControl, this.timestamp);
                return;
        }
    }
}
