/*
 * Implements the capture-result listener of Camera2CameraControlImpl. Each TotalCaptureResult is
 * forwarded either to a focus-metering check or to an exposure check tied to a callback id and a
 * completer. The boolean returned is whatever the forwarded check returns.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FocusMeteringCaptureListener implements Camera2CameraControlImpl.CaptureResultListener {
    // Selects which check onCaptureResult() performs.
    public final int type;
    public final int callbackId;
    /**
     * Holds the FocusMeteringControl when type is 0 and the Completer when type is 1, and
     * onCaptureResult casts it to match.
     */
    public final Object completer;

    public FocusMeteringCaptureListener(int callbackId, CallbackToFutureAdapter.Completer completer) {
        this.type = 1;
        this.callbackId = callbackId;
        this.completer = completer;
    }

    public FocusMeteringCaptureListener(FocusMeteringControl focusMeteringControl, int callbackId) {
        this.type = 0;
        this.completer = focusMeteringControl;
        this.callbackId = callbackId;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        switch (this.type) {
            case 0:
                return FocusMeteringControl.checkCaptureResult((FocusMeteringControl) this.completer, this.callbackId, totalCaptureResult);
            default:
                return ExposureControl.checkExposureResult(this.callbackId, (CallbackToFutureAdapter.Completer) this.completer, totalCaptureResult);
        }
    }
}
