/*
 * One callback class for three uses. Each constructor fills the three Object fields, and only the
 * callback paired with that constructor reads them back, casting each field to the type its
 * constructor stored and forwarding the values to a static method. Calling a callback not paired
 * with the constructor used would cast a field to the wrong type and throw ClassCastException.
 */
package androidx.camera.view;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener, PreviewViewImplementation.OnSurfaceNotInUseListener {
    public final Object Wwwwwwwwwwwwwwwwwwww;
    /**
     * Holds the PreviewView$1 owner for the first constructor but the PreviewStreamStateObserver
     * for the second, so what each slot holds depends on the constructor.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwwww;
    public final Object Wwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(PreviewView$1 owner, CameraInternal value, SurfaceRequest extra) {
        this.Wwwwwwwwwwwwwwwwwwwwww = owner;
        this.Wwwwwwwwwwwwwwwwwwwww = value;
        this.Wwwwwwwwwwwwwwwwwwww = extra;
    }

    /**
     * Pairs with onSurfaceNotInUse. Here the owner lands in the field the other constructors use
     * for the value, matching the cast order in that callback.
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(PreviewView$1 owner, PreviewStreamStateObserver value, CameraInternal extra) {
        this.Wwwwwwwwwwwwwwwwwwwww = owner;
        this.Wwwwwwwwwwwwwwwwwwwwww = value;
        this.Wwwwwwwwwwwwwwwwwwww = extra;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(PreviewStreamStateObserver owner, CameraInfo value, List extra) {
        this.Wwwwwwwwwwwwwwwwwwwwww = owner;
        this.Wwwwwwwwwwwwwwwwwwwww = value;
        this.Wwwwwwwwwwwwwwwwwwww = extra;
    }

    @Override
    public final void onSurfaceNotInUse() {
        PreviewView$1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((PreviewView$1) this.Wwwwwwwwwwwwwwwwwwwww, (PreviewStreamStateObserver) this.Wwwwwwwwwwwwwwwwwwwwww, (CameraInternal) this.Wwwwwwwwwwwwwwwwwwww);
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        PreviewView$1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((PreviewView$1) this.Wwwwwwwwwwwwwwwwwwwwww, (CameraInternal) this.Wwwwwwwwwwwwwwwwwwwww, (SurfaceRequest) this.Wwwwwwwwwwwwwwwwwwww, transformationInfo);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return PreviewStreamStateObserver.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((PreviewStreamStateObserver) this.Wwwwwwwwwwwwwwwwwwwwww, (CameraInfo) this.Wwwwwwwwwwwwwwwwwwwww, (List) this.Wwwwwwwwwwwwwwwwwwww, completer);
    }
}
