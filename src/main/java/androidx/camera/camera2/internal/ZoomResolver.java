/*
 * Turns a zoom change or a use-case attach into a CallbackToFutureAdapter.Resolver. The adapter's
 * completer, together with the stored target and argument, goes to ZoomControl's ratio or
 * linear-zoom routine or to Camera2CameraImpl's use-case attach.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ZoomResolver implements CallbackToFutureAdapter.Resolver {
    // Selects which operation attachCompleter() performs.
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Fixes type at 2 so that attachCompleter reaches the default branch.
     */
    public ZoomResolver(Camera2CameraImpl camera2CameraImpl, UseCase useCase) {
        this.type = 2;
        this.target = camera2CameraImpl;
        this.argument = useCase;
    }

    /**
     * The int becomes type directly: 0 sets the zoom ratio and 1 sets linear zoom, both using the
     * given ZoomState.
     */
    public ZoomResolver(ZoomControl zoomControl, ZoomState zoomState, int i) {
        this.type = i;
        this.target = zoomControl;
        this.argument = zoomState;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                return ZoomControl.setZoomRatioAsync((ZoomControl) this.target, (ZoomState) this.argument, completer);
            case 1:
                return ZoomControl.setLinearZoomAsync((ZoomControl) this.target, (ZoomState) this.argument, completer);
            default:
                return Camera2CameraImpl.attachUseCaseAsync((Camera2CameraImpl) this.target, (UseCase) this.argument, completer);
        }
    }
}
