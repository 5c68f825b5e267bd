package pp.browser.lightning.widget.autoScrollPager.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.browser.lightning.ViewRecycler;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    public final ViewRecycler recycleBin = new ViewRecycler();

    /**
     * {@inheritDoc}
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The view is scrapped under its page position, so instantiateItem for the same position
        // can get it back.
        View view = (View) object;
        container.removeView(view);
        ViewRecycler recycler = recycleBin;
        (recycler.viewTypeCount == 1 ? recycler.currentScrapViews
                : recycler.scrapViews[0]).put(position, view);
        // Drops the delegate from the previous binding before reuse.
        view.setAccessibilityDelegate(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ViewRecycler recycler = recycleBin;
        View recycledView;
        if (recycler.viewTypeCount == 1) {
            recycledView = ViewRecycler.retrieveFromScrap(recycler.currentScrapViews, position);
        } else {
            SparseArray<View>[] scrapViews = recycler.scrapViews;
            if (scrapViews.length <= 0) {
                recycledView = null;
            } else {
                recycledView = ViewRecycler.retrieveFromScrap(scrapViews[0], position);
            }
        }
        // recycledView is null when nothing was scrapped for this position.
        View view = getView(position, recycledView, container);
        container.addView(view);
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The view from getView is itself the page key.
        return view == object;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        ViewRecycler recycler = recycleBin;
        // Move all active views into the scrap heap
        View[] activeViews = recycler.activeViews;
        int[] activeViewTypes = recycler.activeViewTypes;
        boolean multipleScraps = recycler.viewTypeCount > 1;
        SparseArray<View> scrapViews = recycler.currentScrapViews;
        // Keys each active view by its slot index. A type of -1 marks an empty slot, and views
        // with a negative type are not scrapped.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            View view = activeViews[i];
            if (view != null) {
                int viewType = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (viewType >= 0) {
                    if (multipleScraps) {
                        scrapViews = recycler.scrapViews[viewType];
                    }
                    scrapViews.put(i, view);
                    view.setAccessibilityDelegate(null);
                }
            }
        }
        // Trim each scrap heap to at most the number of active views
        int maxViews = recycler.activeViews.length;
        int viewTypeCount = recycler.viewTypeCount;
        SparseArray<View>[] allScrapViews = recycler.scrapViews;
        for (int i = 0; i < viewTypeCount; i++) {
            SparseArray<View> scrapPile = allScrapViews[i];
            int size = scrapPile.size();
            // When extras is zero or less, nothing is removed. Otherwise the largest keys go
            // first, since SparseArray keys are sorted ascending, e.g. 5 scrapped with 3 active
            // removes the top 2.
            int extras = size - maxViews;
            int index = size - 1;
            int removed = 0;
            while (removed < extras) {
                scrapPile.remove(scrapPile.keyAt(index));
                removed++;
                index--;
            }
        }
        // Called after the scrap heaps are rebuilt so the ViewPager can reuse them when it
        // requeries pages.
        super.notifyDataSetChanged();
    }

    /**
     * Return a View that represents the data in the given position. <p/>
     * Create a new view that is suited to display the data at the
     * specified position in the ViewPager. In addition, a recycled view may
     * be passed in. If its not null, you should can it to display the data for
     * the given position instead of creating a new one.
     *
     * @param position     The position to display
     * @param recycledView A recycled view that can be used. Can be null.
     * @param container    The container the view will be added to.
     * @return A new view, or instance of recycledView which has new data
     * applied to it.
     */
    public abstract View getView(int position, View recycledView, ViewGroup container);

    {
        // Runs before any constructor body and sets up one view type. currentScrapViews and
        // scrapViews[0] are the same array, so both branches in destroyItem and instantiateItem
        // use one heap.
        SparseArray<View>[] views = new SparseArray[1];
        for (int i = 0; i < 1; i++) {
            views[i] = new SparseArray<>();
        }
        recycleBin.viewTypeCount = 1;
        recycleBin.currentScrapViews = views[0];
        recycleBin.scrapViews = views;
    }
}
