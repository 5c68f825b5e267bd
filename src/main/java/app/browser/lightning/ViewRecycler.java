/*
 * Holds per-type scrap views and active views for reuse; retrieveFromScrap takes a view out of a
 * scrap map by key.
 */
package app.browser.lightning;

import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

    public SparseArray<View>[] scrapViews;
    public View[] activeViews = new View[0];
    public SparseArray<View> currentScrapViews;
    public int viewTypeCount;
    public int[] activeViewTypes = new int[0];


    /**
     * Removes and returns the view stored under key. If the key is absent, it removes and returns
     * the last entry; an empty map gives null. With keys {2,5,9}, key 5 returns its own view and
     * key 7 returns the view at 9.
     */
    public static View retrieveFromScrap(SparseArray<View> views, int key) {
        int size = views.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int position = views.keyAt(i);
                View view = views.get(position);
                if (position == key) {
                    views.remove(position);
                    return view;
                }
            }

            int index = size - 1;
            int keyat = views.keyAt(index);
            View view = views.valueAt(index);
            views.remove(keyat);
            return view;
        }
        return null;
    }

}
