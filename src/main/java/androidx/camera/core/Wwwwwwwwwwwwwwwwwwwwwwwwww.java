/*
 * Chains one of two ImageCapture steps after a capture result. apply casts its input to
 * CameraCaptureResult and passes it, with the stored ImageCapture and TakePictureState, to one of
 * two ImageCapture static methods. The kind given at construction decides which method is called.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import app.browser.lightning.SurfaceSource;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwww implements AsyncFunction {
    public final ImageCapture Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    /**
     * Supplied by the caller, unlike the sibling classes, where the constructor fixes it. 0 picks
     * the first method and every other value picks the second, so unexpected values are not
     * rejected.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    public final ImageCapture.TakePictureState Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwww(ImageCapture imageCapture, ImageCapture.TakePictureState takePictureState,
            int kind) {
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = kind;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = imageCapture;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = takePictureState;
    }

    @Override
    public final SurfaceSource apply(Object cameraCaptureResult) {
        switch (this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                return ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwww(
                        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, (CameraCaptureResult) cameraCaptureResult);
            default:
                return ImageCapture.Wwwwwwwwwwwwwwwwwwwww(
                        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, (CameraCaptureResult) cameraCaptureResult);
        }
    }
}
