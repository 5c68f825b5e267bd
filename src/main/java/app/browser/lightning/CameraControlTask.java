/*
 * Wraps a call on a Camera2CameraControlImpl in a Runnable so it can run later. run passes the
 * stored control and future completer to one of two static methods of that class, picked by the
 * mode given at construction.
 */
package app.browser.lightning;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlTask implements Runnable {

    public final int mode;

    public final Camera2CameraControlImpl controlImpl;

    public final CallbackToFutureAdapter.Completer completer;

    public CameraControlTask(Camera2CameraControlImpl impl, CallbackToFutureAdapter.Completer completer, int mode) {
        this.mode = mode;
        this.controlImpl = impl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Mode 0 takes the first call; every other value, negatives included, falls through to
        // default.
        switch (mode) {
            case 0: {
                Camera2CameraControlImpl.Wwwwwwwwwwwwwwwwwwwwwwwwww(controlImpl, completer);
                break;
            }
            default: {
                Camera2CameraControlImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwww(controlImpl, completer);
                break;
            }
        }
    }
}
