/*
 * Packages one of two asynchronous starts as a CallbackToFutureAdapter.Resolver: focus and
 * metering on a FocusMeteringControl, or opening a capture session on a
 * SynchronizedCaptureSessionBaseImpl. Each constructor stores its target and two arguments in
 * shared Object fields and fixes the tag. When the adapter calls attachCompleter, the tag decides
 * how those fields are cast and which static routine receives them along with the completer.
 */
package androidx.camera.camera2.internal;

import android.util.Rational;

import androidx.camera.camera2.internal.compat.CameraDeviceCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.FocusMeteringAction;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FocusMeteringActionResolver implements CallbackToFutureAdapter.Resolver {
    // Selects which operation attachCompleter() performs.
    public final int type;
    public final Object target;
    /**
     * Holds the FocusMeteringAction for tag 0 or the CameraDeviceCompat for tag 1, and
     * secondArgument likewise holds the Rational or the SessionConfigurationCompat.
     */
    public final Object firstArgument;
    public final Object secondArgument;

    public FocusMeteringActionResolver(FocusMeteringControl focusMeteringControl, FocusMeteringAction action, Rational rational) {
        this.type = 0;
        this.target = focusMeteringControl;
        this.firstArgument = action;
        this.secondArgument = rational;
    }

    public FocusMeteringActionResolver(SynchronizedCaptureSessionBaseImpl session, CameraDeviceCompat cameraDevice,
            SessionConfigurationCompat sessionConfiguration) {
        this.type = 1;
        this.target = session;
        this.firstArgument = cameraDevice;
        this.secondArgument = sessionConfiguration;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                return FocusMeteringControl.startFocusAndMetering((FocusMeteringControl) this.target, (FocusMeteringAction) this.firstArgument, (Rational) this.secondArgument, completer);
            default:
                return SynchronizedCaptureSessionBaseImpl.openCaptureSessionAsync((SynchronizedCaptureSessionBaseImpl) this.target, (CameraDeviceCompat) this.firstArgument, (SessionConfigurationCompat) this.secondArgument, completer);
        }
    }
}
