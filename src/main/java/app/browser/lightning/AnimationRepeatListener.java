/*
 * On each repeat of an animator, advances the shared controller's frame index by one, wrapping
 * after the sequence's last frame, and marks the controller dirty.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationRepeatListener extends AnimatorListenerAdapter
{
	public final AnimationController controller;

	public AnimationRepeatListener(AnimationController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		super.onAnimationRepeat(animation);

		AnimationController controller = this.controller;

		// With 4 frames, index 3 becomes 4, and 4 % 4 gives 0.
		controller.frameIndex = ++controller.frameIndex % controller.sequence.frames.length;
		controller.dirty = true;
	}
}
