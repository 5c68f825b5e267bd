/*
 * Exposes two cancel routines as a CallbackToFutureAdapter.Resolver. Tag 0 cancels focus and
 * metering on a FocusMeteringControl, and tag 1 cancels the AF trigger through
 * Camera2CameraControlImpl; the tag is picked by whichever constructor built the object.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FocusMeteringCancelResolver implements CallbackToFutureAdapter.Resolver {
    // Selects which operation attachCompleter() performs.
    public final int type;
    public final Object target;

    public FocusMeteringCancelResolver(Camera2CameraControlImpl cameraControl) {
        this.type = 1;
        this.target = cameraControl;
    }

    public FocusMeteringCancelResolver(FocusMeteringControl focusMeteringControl) {
        this.type = 0;
        this.target = focusMeteringControl;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                return FocusMeteringControl.cancelFocusAndMetering((FocusMeteringControl) this.target, completer);
            // Any tag other than 0 lands here, and only the Camera2CameraControlImpl constructor
            // sets such a tag.
            default:
                return Camera2CameraControlImpl.cancelAfTriggerAsync((Camera2CameraControlImpl) this.target, completer);
        }
    }
}
