/*
 * Forwards an Animator's end event to an AnimatedDrawable: it marks the drawable as not running,
 * then notifies its Animatable2Compat callbacks.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.List;

public class AnimationEndListener extends AnimatorListenerAdapter
{
public final AnimatedDrawable drawable;

public AnimationEndListener(AnimatedDrawable drawable)
{
this.drawable = drawable;
}

@Override
public void onAnimationEnd(Animator animation)
{
super.onAnimationEnd(animation);
AnimatedDrawable.setRunning(drawable, false, false);

List<Animatable2Compat.AnimationCallback> callbacks = drawable.callbacks;
// A null list or a set suppressCallbacks flag skips notification; each callback receives the
// drawable, not the Animator.
if (callbacks != null && !drawable.suppressCallbacks)
for (Animatable2Compat.AnimationCallback callback : callbacks)
callback.onAnimationEnd(drawable);
}
}
