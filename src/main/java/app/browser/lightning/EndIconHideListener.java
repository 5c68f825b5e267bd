/*
 * When the animation it listens to ends, calls setEndIconVisible(false) on the held layout's inner
 * object, so the end icon stays visible until then.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.textfield.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

public class EndIconHideListener extends AnimatorListenerAdapter
{
	public final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww inputLayout;

	public EndIconHideListener(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww layout)
	{
		this.inputLayout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		this.inputLayout.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setEndIconVisible(false);
	}
}
