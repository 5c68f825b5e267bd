/*
 * Adapts either a CaptureSession or a Camera2CameraControlImpl to
 * CallbackToFutureAdapter.Resolver. The constructor that builds the object fixes the type tag, and
 * attachCompleter later switches on that tag to pick the routine that receives the completer.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureSessionResolver implements CallbackToFutureAdapter.Resolver {
    // Selects which operation attachCompleter() performs.
    public final int type;
    /**
     * Held as Object because its runtime class depends on type, and attachCompleter casts it back
     * to match.
     */
    public final Object target;

    public CaptureSessionResolver(Camera2CameraControlImpl cameraControl) {
        this.type = 1;
        this.target = cameraControl;
    }

    public CaptureSessionResolver(CaptureSession session) {
        this.type = 0;
        this.target = session;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                return CaptureSession.attachSessionCompleter((CaptureSession) this.target, completer);
            default:
                return Camera2CameraControlImpl.attachControlCompleter((Camera2CameraControlImpl) this.target, completer);
        }
    }
}
