package app.browser.lightning;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller AutoScrollViewPager puts into its ViewPager: every scroll lasts its duration times
 * {@link #scrollFactor}, which the pager switches between its auto and swipe factors.
 */
public class DurationScroller extends Scroller {

    public double scrollFactor = 1.0;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
