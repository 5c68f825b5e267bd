/*
 * Runnable that defers one of four static calls until run(). Each constructor records a tag from 0
 * to 3 plus a target and an argument, and run() switches on the tag, casts both objects back to
 * the types that constructor took, and passes them on.
 */
package androidx.camera.view;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.SurfaceRequest;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww implements Runnable {
    // Selects which target method run() dispatches to.
    public final int Wwwwwwwwwwwwwwwwwwwwww;
    /**
     * Receiver of the deferred call, stored as Object so one field serves all four constructors;
     * run() casts it according to the tag.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwww;
    /**
     * Argument of the deferred call: a SurfaceRequest for tags 0 to 2 and a CameraSelector for tag
     * 3.
     */
    public final Object Wwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(PreviewView$1 target, SurfaceRequest argument) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 0;
        this.Wwwwwwwwwwwwwwwwwwwww = target;
        this.Wwwwwwwwwwwwwwwwwwww = argument;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(SurfaceViewImplementation target, SurfaceRequest argument) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 1;
        this.Wwwwwwwwwwwwwwwwwwwww = target;
        this.Wwwwwwwwwwwwwwwwwwww = argument;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(TextureViewImplementation target, SurfaceRequest argument) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 2;
        this.Wwwwwwwwwwwwwwwwwwwww = target;
        this.Wwwwwwwwwwwwwwwwwwww = argument;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(androidx.camera.view.CameraController target, CameraSelector argument) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 3;
        this.Wwwwwwwwwwwwwwwwwwwww = target;
        this.Wwwwwwwwwwwwwwwwwwww = argument;
    }

    @Override
    public final void run() {
        switch (this.Wwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                PreviewView$1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((PreviewView$1) this.Wwwwwwwwwwwwwwwwwwwww, (SurfaceRequest) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 1:
                SurfaceViewImplementation.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((SurfaceViewImplementation) this.Wwwwwwwwwwwwwwwwwwwww, (SurfaceRequest) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 2:
                TextureViewImplementation.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((TextureViewImplementation) this.Wwwwwwwwwwwwwwwwwwwww, (SurfaceRequest) this.Wwwwwwwwwwwwwwwwwwww);
                return;
            // Only tag 3 reaches here, since the tag is final and the constructors set nothing
            // else. For example, the CameraSelector constructor stores 3, so run() forwards to the
            // CameraController method.
            default:
                CameraController.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((androidx.camera.view.CameraController) this.Wwwwwwwwwwwwwwwwwwwww, (CameraSelector) this.Wwwwwwwwwwwwwwwwwwww);
                return;
        }
    }
}
