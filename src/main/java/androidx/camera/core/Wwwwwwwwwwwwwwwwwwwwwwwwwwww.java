/*
 * Runs one of three deferred actions, chosen by the constructor: analyzing the cached image of an
 * ImageAnalysisNonBlockingAnalyzer, calling a ProcessingSurface static method, or releasing a
 * Surface.
 */
package androidx.camera.core;

import android.view.Surface;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwww implements Runnable {
    public final Object Wwwwwwwwwwwwwwwwwwwww;
    /**
     * 0, 1 or 2, fixed by the constructor; run's default branch handles 2.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwww(ImageAnalysisNonBlockingAnalyzer imageAnalysisNonBlockingAnalyzer) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 0;
        this.Wwwwwwwwwwwwwwwwwwwww = imageAnalysisNonBlockingAnalyzer;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwww(ProcessingSurface processingSurface) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 1;
        this.Wwwwwwwwwwwwwwwwwwwww = processingSurface;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwwww(Surface surface) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 2;
        this.Wwwwwwwwwwwwwwwwwwwww = surface;
    }

    @Override
    public final void run() {
        switch (this.Wwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                ((ImageAnalysisNonBlockingAnalyzer) this.Wwwwwwwwwwwwwwwwwwwww).analyzeCachedImage();
                return;
            case 1:
                ProcessingSurface.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((ProcessingSurface) this.Wwwwwwwwwwwwwwwwwwwww);
                return;
            // Reached for kind 2. After Surface.release the Surface is no longer valid, so nothing
            // may draw to it once this runs.
            default:
                ((Surface) this.Wwwwwwwwwwwwwwwwwwwww).release();
        }
    }
}
