/*
 * Supplies one of two AsyncFunction steps for future chaining. apply casts its input to Void and
 * calls an ImageCapture or a CameraX static method with the two stored objects. It returns that
 * method's SurfaceSource as the next stage.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import app.browser.lightning.SurfaceSource;

public final class Wwwwwwwwwwwwwwwwwwwwwwwww implements AsyncFunction {
    public final Object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    public final Object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    /**
     * Set to 0 for the ImageCapture branch and 1 for the CameraX branch; apply sends any value
     * other than 0 to CameraX.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwww(ImageCapture imageCapture, ImageCapture.ImageCaptureRequest imageCaptureRequest) {
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = 0;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = imageCapture;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = imageCaptureRequest;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwww(CameraX cameraX, Context context) {
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = 1;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = cameraX;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = context;
    }

    @Override
    public final SurfaceSource apply(Object argument) {
        switch (this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                // The input is cast to Void, so the previous future must have completed with null,
                // the only Void value; any other object throws ClassCastException.
                return ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        (ImageCapture) this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, (ImageCapture.ImageCaptureRequest) this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, (Void) argument);
            default:
                return CameraX.Wwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraX) this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, (Context) this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, (Void) argument);
        }
    }
}
