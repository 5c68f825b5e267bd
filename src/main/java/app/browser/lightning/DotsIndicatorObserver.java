/*
 * Rebuilds a dots indicator when the pager's page count stops matching the number of dots. The
 * remembered position is kept only while it is still a valid page.
 */
package app.browser.lightning;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

import com.make.dots.dotsindicator.DotsIndicator;

public final class DotsIndicatorObserver extends DataSetObserver {

    public final DotsIndicator indicator;

    public DotsIndicatorObserver(DotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        PagerAdapter adapter = indicator.getMViewpager().getAdapter();

        // With no adapter the page count is 0. If it equals the child count, the dots are already
        // right and nothing is redrawn.
        int pageCount = (adapter != null) ? adapter.getCount() : 0;
        int childCount = indicator.getChildCount();
        if (pageCount == childCount) {
            return;
        }

        // For example, a lastPosition of 4 with 3 pages resets to -1; otherwise the pager's
        // current item is used.
        indicator.lastPosition = (indicator.lastPosition < pageCount)
                ? indicator.getMViewpager()
                .getCurrentItem() : -1;

        indicator.refreshDots();
    }
}
