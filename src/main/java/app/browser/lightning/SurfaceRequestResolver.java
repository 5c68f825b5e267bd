/*
 * Acts as a CallbackToFutureAdapter resolver. When the adapter attaches its completer, the stored
 * reference and key are forwarded together with that completer to one of three static
 * SurfaceRequest methods. The method is chosen by mode, and its return value is returned
 * unchanged.
 */
package app.browser.lightning;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceRequestResolver implements CallbackToFutureAdapter.Resolver {
    public final AtomicReference reference;
    public final String key;
    public final int mode;

    public SurfaceRequestResolver(AtomicReference atomicReference, String str, int mode) {
        this.mode = mode;
        this.reference = atomicReference;
        this.key = str;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only 0 and 1 pick their own method. Every other value, negatives included, takes the
        // default branch.
        switch (this.mode) {
            case 0:
                return SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(this.reference, this.key, completer);
            case 1:
                return SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwww(this.reference, this.key, completer);
            default:
                return SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.reference, this.key, completer);
        }
    }
}
