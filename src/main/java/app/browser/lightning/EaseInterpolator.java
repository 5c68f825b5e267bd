/*
 * Eases animation progress along a cubic Bézier curve with control points (0.25, 0.1) and (0.25,
 * 1), shared statically by all instances.
 */
package app.browser.lightning;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class EaseInterpolator implements Interpolator {

    public static final Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }

}
