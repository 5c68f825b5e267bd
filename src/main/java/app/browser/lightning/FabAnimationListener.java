package app.browser.lightning;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import pp.browser.lightning.widget.ScrollAwareFABBehavior;

/**
 * Hide animation of the scroll-aware FAB: isHidden holds while it runs, and the FAB is made
 * invisible at its end, so an upward scroll shows it again.
 */
public class FabAnimationListener implements ViewPropertyAnimatorListener {
    public final ScrollAwareFABBehavior behavior;

    public FabAnimationListener(ScrollAwareFABBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.isHidden = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.isHidden = false;
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancelled hide leaves the FAB visible.
        behavior.isHidden = false;
    }
}
