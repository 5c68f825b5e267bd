/*
 * Bundles three deferred camera tasks into one Runnable class. Tag 0 posts a task for a
 * CaptureSession through Camera2CameraImpl, tag 1 updates a UseCase and completes its future, and
 * tag 2 registers a capture callback with its executor on Camera2CameraControlImpl. Each
 * constructor stores a target plus two arguments in shared Object fields, and run() casts them
 * back according to the tag before calling the matching static routine.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class UseCaseUpdateRunnable implements Runnable {
    // Selects which task run() performs.
    public final int type;
    public final Object target;
    /**
     * The meaning depends on type: this holds the CaptureSession for 0, the Completer for 1 and
     * the Executor for 2. secondArgument holds the Runnable, UseCase or CameraCaptureCallback in
     * the same order.
     */
    public final Object firstArgument;
    public final Object secondArgument;

    public UseCaseUpdateRunnable(Camera2CameraControlImpl cameraControl, Executor executor,
            CameraCaptureCallback callback) {
        this.type = 2;
        this.target = cameraControl;
        this.firstArgument = executor;
        this.secondArgument = callback;
    }

    public UseCaseUpdateRunnable(Camera2CameraImpl camera2CameraImpl, CaptureSession session, Runnable runnable) {
        this.type = 0;
        this.target = camera2CameraImpl;
        this.firstArgument = session;
        this.secondArgument = runnable;
    }

    public UseCaseUpdateRunnable(Camera2CameraImpl camera2CameraImpl, CallbackToFutureAdapter.Completer completer, UseCase useCase) {
        this.type = 1;
        this.target = camera2CameraImpl;
        this.firstArgument = completer;
        this.secondArgument = useCase;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Camera2CameraImpl.postSessionTask((Camera2CameraImpl) this.target, (CaptureSession) this.firstArgument, (Runnable) this.secondArgument);
                return;
            case 1:
                Camera2CameraImpl.updateUseCase((Camera2CameraImpl) this.target, (CallbackToFutureAdapter.Completer) this.firstArgument, (UseCase) this.secondArgument);
                return;
            default:
                Camera2CameraControlImpl.addCaptureCallbackTask((Camera2CameraControlImpl) this.target, (Executor) this.firstArgument, (CameraCaptureCallback) this.secondArgument);
                return;
        }
    }
}
