/*
 * Relays an animator's start event to the animation callbacks registered on an AnimatedDrawable,
 * reporting the drawable as the source.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.List;

public class AnimationStartListener extends AnimatorListenerAdapter {
    public final AnimatedDrawable drawable;

    public AnimationStartListener(AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        List<Animatable2Compat.AnimationCallback> callbacks = drawable.callbacks;
        // A null callback list or the drawable's suppressCallbacks flag skips notification; the
        // superclass call has already run either way.
        if (callbacks != null && !drawable.suppressCallbacks) {
            for (Animatable2Compat.AnimationCallback callback : callbacks) {
                callback.onAnimationStart(drawable);
            }
        }
    }
}
