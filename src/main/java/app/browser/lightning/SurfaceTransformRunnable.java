/*
 * Runnable that defers a SurfaceRequest transformation-info callback: it holds a listener and an
 * info object and, when run, passes both to one of two static SurfaceRequest methods chosen by
 * kind.
 */
package app.browser.lightning;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceTransformRunnable implements Runnable {

    // Selects which SurfaceRequest callback the listener and info are handed to.
    public final int kind;
    public final SurfaceRequest.TransformationInfoListener listener;
    public final SurfaceRequest.TransformationInfo info;

    public SurfaceTransformRunnable(SurfaceRequest.TransformationInfoListener listener, SurfaceRequest.TransformationInfo info, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 selects the first method; every other value, including negatives, falls through
        // to the default branch.
        switch (this.kind) {
            case 0: {
                SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.listener, this.info);
                return;
            }
            default:
                SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.listener, this.info);
        }
    }
}
