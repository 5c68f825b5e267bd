/*
 * Wraps either a session-release callback on CaptureSessionRepository.Callback (tag 0) or the
 * cancellation of pending captures on Camera2CameraControlImpl (tag 1) as a Runnable, with the tag
 * set by whichever constructor built it.
 */
package androidx.camera.camera2.internal;

public final class SessionRunnable implements Runnable {
    // Selects which task run() performs.
    public final int type;
    /**
     * Held as Object, and run() casts it back using type.
     */
    public final Object target;

    public SessionRunnable(Camera2CameraControlImpl cameraControl) {
        this.type = 1;
        this.target = cameraControl;
    }

    public SessionRunnable(CaptureSessionRepository.Callback callback) {
        this.type = 0;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CaptureSessionRepository.Callback.onSessionRelease((CaptureSessionRepository.Callback) this.target);
                return;
            default:
                Camera2CameraControlImpl.cancelPendingCaptures((Camera2CameraControlImpl) this.target);
                return;
        }
    }
}
