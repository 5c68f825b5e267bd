/*
 * Wraps one of six kinds of object in a Runnable so that a later call to run acts on it. Each
 * constructor stores its argument with a fixed kind code. run switches on that code, casts the
 * target back to its type and passes it to the matching method.
 */
package app.browser.lightning;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.SurfaceRequest;
import androidx.core.widget.ContentLoadingProgressBar;

import cn.jzvd.JZMediaSystem;

import com.google.android.exoplayer2.ui.PlayerControlView;

import pp.browser.lightning.utils.player.JZMediaIjk;

public final class DeferredAction implements Runnable {
    /**
     * Holds 0 to 5, set by the constructor, and names both the type that target holds and the
     * branch run takes.
     */
    public final int kind;
    public final Object target;
    public DeferredAction(ImageCapture.OnImageSavedCallback callback) {
        this.kind = 0;
        this.target = callback;
    }

    public DeferredAction(SurfaceRequest request) {
        this.kind = 1;
        this.target = request;
    }

    public DeferredAction(ContentLoadingProgressBar bar) {
        this.kind = 2;
        this.target = bar;
    }

    public DeferredAction(JZMediaSystem system) {
        this.kind = 3;
        this.target = system;
    }

    public DeferredAction(PlayerControlView view) {
        this.kind = 4;
        this.target = view;
    }

    public DeferredAction(JZMediaIjk ijk) {
        this.kind = 5;
        this.target = ijk;
    }

    @Override
    public void run() {
        // These casts cannot fail, because each constructor sets kind and target together. For
        // example, a SurfaceRequest gives kind 1, so run casts target back to SurfaceRequest.
        switch (this.kind) {
            case 0 -> ImageCapture.Wwwwwwwwwwwwwwww((ImageCapture.OnImageSavedCallback) this.target);
            case 1 -> SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww((SurfaceRequest) this.target);
            case 2 -> ContentLoadingProgressBar.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((ContentLoadingProgressBar) this.target);
            case 3 -> JZMediaSystem.Wwwwwwwwwwwwwwwwwwwwwwwwww((JZMediaSystem) this.target);
            case 4 -> ((PlayerControlView) this.target).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            // Only kind 5 reaches this branch, since no constructor sets any other value.
            default -> JZMediaIjk.releaseResources((JZMediaIjk) this.target);
        }
    }
}
