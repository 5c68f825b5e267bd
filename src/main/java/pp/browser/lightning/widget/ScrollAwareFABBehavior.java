/*
 * A CoordinatorLayout behavior that slides a floating action button off the bottom of the screen
 * when nested content scrolls forward and brings it back when content scrolls the other way.
 * onStartNestedScroll opts in to vertical scrolls. onNestedScroll then picks hide or show from the
 * sign of dyConsumed and the button's visibility, and animates translationY with a shared
 * interpolator.
 */
package pp.browser.lightning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.browser.lightning.FabAnimationListener;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Static, so one interpolator instance serves every behavior and animation.
     */
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * The hide animation starts only while this is false.
     */
    public boolean isHidden = false;

    /**
     * This two-argument signature lets the behavior be created from a layout attribute; the
     * arguments are not used.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               @NonNull final FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        if (dyConsumed > 0 && !isHidden && child.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // The travel distance is the button height plus its bottom margin, when it has one, so
            // the button moves fully past the bottom edge. For example, 56 px plus a 16 px margin
            // gives 72.
            ViewCompat.animate(child).translationY(child.getHeight() + (layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : 0))
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(new FabAnimationListener(this))
                    .start();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // Made visible before the animation starts so the slide back is seen; the listener is
            // cleared so the hide listener no longer runs.
            child.setVisibility(View.VISIBLE);
            ViewCompat.animate(child)
                    .translationY(0)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(null)
                    .start();

        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target,
                                       int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild,
                target, nestedScrollAxes);
    }
}
