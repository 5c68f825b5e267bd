/*
 * Adapts one stored target to two callback interfaces. As a Resolver it forwards the completer to
 * a Camera2CameraImpl static method and returns that method's result. As a CaptureSequenceCallback
 * it forwards the session, sequence id and abort flag to a CaptureSession static method.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww implements CallbackToFutureAdapter.Resolver,
        CameraBurstCaptureCallback.CaptureSequenceCallback {
    /**
     * Holds the Camera2CameraImpl or the CaptureSession, depending on the constructor used. Each
     * callback casts it to its own type, so only the callback that matches the constructor may be
     * invoked; the other throws ClassCastException.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Camera2CameraImpl camera2CameraImpl) {
        this.Wwwwwwwwwwwwwwwwwwwwww = camera2CameraImpl;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CaptureSession captureSession) {
        this.Wwwwwwwwwwwwwwwwwwwwww = captureSession;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwww((Camera2CameraImpl) this.Wwwwwwwwwwwwwwwwwwwwww, completer);
    }

    @Override
    public void onCaptureSequenceCompletedOrAborted(
            CameraCaptureSession cameraCaptureSession, int sequenceId, boolean isAborted) {
        CaptureSession.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                (CaptureSession) this.Wwwwwwwwwwwwwwwwwwwwww, cameraCaptureSession, sequenceId, isAborted);
    }
}
