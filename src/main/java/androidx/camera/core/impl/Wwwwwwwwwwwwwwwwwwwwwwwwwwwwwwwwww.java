/*
 * Static helpers that let a CameraInternal stand in where a camera set, info, control or config is
 * asked for, each answered by one direct call on the given camera or by none at all.
 */
package androidx.camera.core.impl;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {

    @NonNull
    public static LinkedHashSet<CameraInternal> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraInternal camera) {
        // A fresh LinkedHashSet per call holds exactly this camera, keeping insertion order and
        // leaving each caller free to add or remove without touching another caller's set.
        return new LinkedHashSet<>(Collections.singleton(camera));
    }

    @NonNull
    public static CameraInfo Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraInternal camera) {
        return camera.getCameraInfoInternal();
    }

    @NonNull
    public static CameraControl Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraInternal camera) {
        return camera.getCameraControlInternal();
    }

    @NonNull
    public static CameraConfig Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraInternal camera) {
        return CameraConfigs.emptyConfig();
    }

    public static void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(CameraInternal camera, CameraConfig config)
            throws CameraUseCaseAdapter.CameraException {
    }
}
