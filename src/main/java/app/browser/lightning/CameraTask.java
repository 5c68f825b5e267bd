/*
 * Runs one of two static calls later on some thread, chosen by which constructor built the task.
 * The first constructor stores a CameraX as the target with type 0, and the second stores a
 * SurfaceSource with type 1. run casts the target back to match the type and passes the stored
 * executor, timeout and completer through unchanged.
 */
package app.browser.lightning;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * Runnable that runs one of two camera tasks, chosen by the constructor used.
 */
public final class CameraTask implements Runnable {
    /**
     * The type is final and set only by the constructors, so it is always 0 or 1 and always
     * matches the class of the target.
     */
    public final int type;
    public final Object target;
    public final Executor executor;
    public final long timeout;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraTask(CameraX cameraX, Executor executor, long timeout, CallbackToFutureAdapter.Completer completer) {
        this.type = 0;
        this.target = cameraX;
        this.executor = executor;
        this.timeout = timeout;
        this.completer = completer;
    }

    /**
     * The parameter order differs from the other constructor, but run passes each stored value in
     * the order its target method expects.
     */
    public CameraTask(Executor executor, SurfaceSource surfaceSource, CallbackToFutureAdapter.Completer completer, long timeout) {
        this.type = 1;
        this.executor = executor;
        this.target = surfaceSource;
        this.completer = completer;
        this.timeout = timeout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CameraX.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraX) this.target, this.executor, this.timeout, this.completer);
                return;
            default:
                // Type 1 lands here. Since the type can only be 0 or 1, the cast to SurfaceSource
                // cannot fail.
                DeferrableSurfaces.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.executor, (SurfaceSource) this.target, this.completer, this.timeout);
                return;
        }
    }
}
