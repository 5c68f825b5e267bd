/*
 * Restarts the indicator's auto-hide timer each time an animation on the UrlIndicatorView ends. It
 * does so only while the count text is visible. Start and repeat events are ignored.
 */
package app.browser.lightning;

import android.view.View;
import android.view.animation.Animation;

import pp.browser.lightning.widget.browser.UrlIndicatorView;

public class IndicatorAnimationListener implements Animation.AnimationListener {
    public final UrlIndicatorView view;

    public IndicatorAnimationListener(UrlIndicatorView view2) {
        this.view = view2;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // If the count text is hidden or gone, the timer is left untouched.
        if (this.view.tvAdbNum.getVisibility() == View.VISIBLE) {
            AutoHideTimer hideTimer = this.view.hideTimer;
            if (!(hideTimer == null)) {
                // The timer is cancelled before it starts again, so any run already in progress is
                // stopped first.
                hideTimer.cancel();
                this.view.hideTimer.start();
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
