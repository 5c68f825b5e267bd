/*
 * Wraps either a scheduled camera reopen (tag 0) or a synchronous session-config update on
 * Camera2CameraControlImpl (tag 1) as a Runnable, so that either can be posted to an executor.
 */
package androidx.camera.camera2.internal;

public final class ReopenRunnable implements Runnable {
    // Selects which task run() performs.
    public final int type;
    public final Object target;

    public ReopenRunnable(Camera2CameraControlImpl cameraControl) {
        this.type = 1;
        this.target = cameraControl;
    }

    public ReopenRunnable(Camera2CameraImpl.StateCallback.ScheduledReopen scheduledReopen) {
        this.type = 0;
        this.target = scheduledReopen;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Camera2CameraImpl.StateCallback.ScheduledReopen.reopenCamera((Camera2CameraImpl.StateCallback.ScheduledReopen) this.target);
                return;
            default:
                ((Camera2CameraControlImpl) this.target).updateSessionConfigSynchronous();
                return;
        }
    }
}
