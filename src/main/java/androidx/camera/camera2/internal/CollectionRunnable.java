/*
 * Wraps a use-case attach or detach on a Camera2CameraImpl as a Runnable, so the work and its
 * captured collection can be handed to an executor and run later.
 */
package androidx.camera.camera2.internal;

import java.util.Collection;

public final class CollectionRunnable implements Runnable {
    // Selects which task run() performs.
    public final int type;
    public final Camera2CameraImpl camera2CameraImpl;
    public final Collection useCases;

    /**
     * The int becomes type: 0 detaches the collection, and any other value attaches it, because
     * run() sends every non-zero tag to the default branch.
     */
    public CollectionRunnable(Camera2CameraImpl camera2CameraImpl, Collection collection, int i) {
        this.type = i;
        this.camera2CameraImpl = camera2CameraImpl;
        this.useCases = collection;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Camera2CameraImpl.detachUseCases(this.camera2CameraImpl, this.useCases);
                return;
            default:
                Camera2CameraImpl.attachUseCases(this.camera2CameraImpl, this.useCases);
                return;
        }
    }
}
