/*
 * Copies each animated value from a ValueAnimator into both the X and Y scale of the owner's
 * Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3, so that member scales uniformly on every frame.
 */
package app.browser.lightning;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final com.google.android.material.textfield.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww owner;

    public ScaleUpdateListener(com.google.android.material.textfield.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast requires the animator to produce Float values, as one built with ofFloat does;
        // integer values would throw ClassCastException.
        float animatedValue = (float) animation.getAnimatedValue();
        this.owner.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3.setScaleX(animatedValue);
        this.owner.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3.setScaleY(animatedValue);
    }
}
