/*
 * Packs one of ten deferred calls into a single Runnable. Each constructor records two arguments
 * and a kind number from 0 to 9. Later, run switches on that number, casts the two fields back to
 * their types and passes them to a static method on Camera2CameraControlImpl, one of its nested
 * classes, Camera2CameraImpl, FocusMeteringControl or SynchronizedCaptureSessionBaseImpl. The kind
 * is fixed by the constructor that built the object, and nothing else writes it, so the fields and
 * the branch always agree. Because the result is a plain Runnable, it can be posted to any
 * executor.
 */
package androidx.camera.camera2.internal;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.SessionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww implements Runnable {
    /**
     * First stored argument, typed Object so that all ten constructors can share it; run casts it
     * back according to the kind. Kind 9 is the exception: here it holds the
     * CameraCaptureCallback, which is the second argument of its call.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwww;
    /**
     * Second stored argument, cast in run like the first; for kind 9 it holds the
     * Camera2CameraControlImpl, which is passed first.
     */
    public final Object Wwwwwwwwwwwwwwwwwwww;
    /**
     * Kind tag from 0 to 9, set only by the constructors; run uses it to choose both the target
     * method and the casts applied to the two fields.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Camera2CameraImpl camera2CameraImpl, CallbackToFutureAdapter.Completer completer) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 4;
        this.Wwwwwwwwwwwwwwwwwwwww = camera2CameraImpl;
        this.Wwwwwwwwwwwwwwwwwwww = completer;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(SynchronizedCaptureSessionBaseImpl synchronizedCaptureSessionBaseImpl,
                       SynchronizedCaptureSession synchronizedCaptureSession) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 7;
        this.Wwwwwwwwwwwwwwwwwwwww = synchronizedCaptureSessionBaseImpl;
        this.Wwwwwwwwwwwwwwwwwwww = synchronizedCaptureSession;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(SessionConfig.ErrorListener errorListener, SessionConfig sessionConfig) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 3;
        this.Wwwwwwwwwwwwwwwwwwwww = errorListener;
        this.Wwwwwwwwwwwwwwwwwwww = sessionConfig;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraCaptureCallback cameraCaptureCallback,
            CameraCaptureFailure cameraCaptureFailure) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 1;
        this.Wwwwwwwwwwwwwwwwwwwww = cameraCaptureCallback;
        this.Wwwwwwwwwwwwwwwwwwww = cameraCaptureFailure;
    }

    /**
     * Kind 9 stores its arguments crosswise: the control goes in the second field and the callback
     * in the first. The default branch of run reads them back the same way, so a change here must
     * be matched there.
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Camera2CameraControlImpl camera2CameraControlImpl,
            CameraCaptureCallback cameraCaptureCallback) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 9;
        this.Wwwwwwwwwwwwwwwwwwww = camera2CameraControlImpl;
        this.Wwwwwwwwwwwwwwwwwwwww = cameraCaptureCallback;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Camera2CameraControlImpl.CameraControlSessionCallback cameraControlSessionCallback, TotalCaptureResult totalCaptureResult) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 2;
        this.Wwwwwwwwwwwwwwwwwwwww = cameraControlSessionCallback;
        this.Wwwwwwwwwwwwwwwwwwww = totalCaptureResult;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Camera2CameraControlImpl camera2CameraControlImpl, List list) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 8;
        this.Wwwwwwwwwwwwwwwwwwwww = camera2CameraControlImpl;
        this.Wwwwwwwwwwwwwwwwwwww = list;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(FocusMeteringControl focusMeteringControl, CallbackToFutureAdapter.Completer completer) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 6;
        this.Wwwwwwwwwwwwwwwwwwwww = focusMeteringControl;
        this.Wwwwwwwwwwwwwwwwwwww = completer;
    }

    /**
     * Kinds 0 and 1 both carry a CameraCaptureCallback, paired with a CameraCaptureResult for 0
     * and a CameraCaptureFailure for 1.
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraCaptureCallback cameraCaptureCallback, CameraCaptureResult cameraCaptureResult) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 0;
        this.Wwwwwwwwwwwwwwwwwwwww = cameraCaptureCallback;
        this.Wwwwwwwwwwwwwwwwwwww = cameraCaptureResult;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Surface surface, SurfaceTexture surfaceTexture) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 5;
        this.Wwwwwwwwwwwwwwwwwwwww = surface;
        this.Wwwwwwwwwwwwwwwwwwww = surfaceTexture;
    }

    @Override
    public final void run() {
        // Each case must cast the fields to exactly the types its constructor stored. A case that
        // read another kind's types would throw ClassCastException only when the Runnable runs,
        // not when it is built.
        switch (this.Wwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraCaptureCallback) this.Wwwwwwwwwwwwwwwwwwwww, (CameraCaptureResult) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 1:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraCaptureCallback) this.Wwwwwwwwwwwwwwwwwwwww, (CameraCaptureFailure) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 2:
                Camera2CameraControlImpl.CameraControlSessionCallback.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Camera2CameraControlImpl.CameraControlSessionCallback) this.Wwwwwwwwwwwwwwwwwwwww, (TotalCaptureResult) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 3:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((SessionConfig.ErrorListener) this.Wwwwwwwwwwwwwwwwwwwww, (SessionConfig) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 4:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Camera2CameraImpl) this.Wwwwwwwwwwwwwwwwwwwww, (CallbackToFutureAdapter.Completer) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 5:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwwwwww((Surface) this.Wwwwwwwwwwwwwwwwwwwww, (SurfaceTexture) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 6:
                FocusMeteringControl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((FocusMeteringControl) this.Wwwwwwwwwwwwwwwwwwwww, (CallbackToFutureAdapter.Completer) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 7:
                SynchronizedCaptureSessionBaseImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((SynchronizedCaptureSessionBaseImpl) this.Wwwwwwwwwwwwwwwwwwwww, (SynchronizedCaptureSession) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            // The List is passed as a raw type, so its element types are not checked at this
            // point.
            case 8:
                Camera2CameraControlImpl.Wwwwwwwwwwwwwwwwwwwwwwwww((Camera2CameraControlImpl) this.Wwwwwwwwwwwwwwwwwwwww, (List) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            // Only kind 9 reaches this branch, because it is the one kind without its own case.
            // The second field is passed as the control and the first as the callback, undoing the
            // swap made in the constructor.
            default:
                Camera2CameraControlImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        (Camera2CameraControlImpl) this.Wwwwwwwwwwwwwwwwwwww, (CameraCaptureCallback) this.Wwwwwwwwwwwwwwwwwwwww);
        }
    }
}
