/*
 * Stores each frame's integer value in the owner's animatedValue, then posts the owner's
 * pressRunnable to its handler.
 */
package app.browser.lightning;

import android.animation.ValueAnimator;

public class HintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingLogo owner;

    public HintUpdateListener(FloatingLogo owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Integer values, such as one built with
        // ValueAnimator.ofInt; any other type throws ClassCastException.
        owner.animatedValue = (Integer) animation.getAnimatedValue();
        owner.handler.post(owner.pressRunnable);
    }
}
