/*
 * Defers one of four Camera2CameraImpl static calls on a given UseCase until run, so the chosen
 * call and its arguments can be handed to an executor as a plain Runnable.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.UseCase;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww implements Runnable {
    public final Camera2CameraImpl Wwwwwwwwwwwwwwwwwwwww;
    public final UseCase Wwwwwwwwwwwwwwwwwwww;
    /**
     * Picks which static method run calls: 0, 1 and 2 each have their own case, and every other
     * value, negative ones included, goes to the default branch.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Camera2CameraImpl impl, UseCase useCase, int taskId) {
        this.Wwwwwwwwwwwwwwwwwwwwww = taskId;
        this.Wwwwwwwwwwwwwwwwwwwww = impl;
        this.Wwwwwwwwwwwwwwwwwwww = useCase;
    }

    @Override
    public final void run() {
        switch (Wwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 1:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwww);
                return;
            case 2:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwww);
                return;
            // Any taskId outside 0 to 2 lands here, so a new id needs its own case above or it
            // runs this call.
            default:
                Camera2CameraImpl.Wwwwwwwwwwwwwwwwwwwwwwwww(this.Wwwwwwwwwwwwwwwwwwwww, this.Wwwwwwwwwwwwwwwwwwww);
        }
    }
}
