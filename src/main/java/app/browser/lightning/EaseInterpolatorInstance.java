/*
 * Same cubic Bézier easing curve, but each instance builds and keeps its own path interpolator.
 */
package app.browser.lightning;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class EaseInterpolatorInstance implements Interpolator {

    public final Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);

    @Override
    public final float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }

}
