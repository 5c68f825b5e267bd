/*
 * Listens to the PulseAnimator's animator and updates the host's shared state. Each repeat
 * advances the colour index and sets the restart flag. An end while repeating is set switches the
 * animator to infinite repeats and notifies the host's listener with its target.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class PulseAnimatorListener extends AnimatorListenerAdapter {
    public final PulseAnimator host;

    public PulseAnimatorListener(PulseAnimator pulseAnimator) {
        this.host = pulseAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Clearing repeating afterwards means a later end does nothing until the flag is set
        // again.
        if (this.host.repeating) {
            this.host.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.host.listener.onAnimationEnd(this.host.target);
            this.host.repeating = false;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        PulseAnimator pulseAnimator = this.host;
        // The index wraps around the colour list, so with three colours it goes 0, 1, 2, 0. An
        // empty colour array makes the modulo throw ArithmeticException.
        pulseAnimator.index = (pulseAnimator.index + 1) % this.host.config.colors.length;
        this.host.restart = true;
    }
}
