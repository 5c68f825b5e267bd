/*
 * Runs one of two ZoomControl tasks that apply a ZoomState and settle the given completer. Tag 0
 * applies it as a zoom ratio, and any other tag applies it as a linear zoom.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ZoomTaskRunnable implements Runnable {
    // Selects which zoom task run() performs.
    public final int type;
    public final CallbackToFutureAdapter.Completer completer;
    public final ZoomControl zoomControl;
    public final ZoomState zoomState;

    /**
     * The int becomes type, and the other arguments are stored and handed unchanged to the chosen
     * static task when run() executes.
     */
    public ZoomTaskRunnable(ZoomControl zoomControl, CallbackToFutureAdapter.Completer completer, ZoomState zoomState, int i) {
        this.type = i;
        this.zoomControl = zoomControl;
        this.completer = completer;
        this.zoomState = zoomState;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ZoomControl.setZoomRatioTask(this.zoomControl, this.completer, this.zoomState);
                return;
            default:
                ZoomControl.setLinearZoomTask(this.zoomControl, this.completer, this.zoomState);
                return;
        }
    }
}
