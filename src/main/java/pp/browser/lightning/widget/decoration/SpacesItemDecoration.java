/*
 * Puts even spacing around items in a linear RecyclerView list. Only the first item gets spacing
 * on its leading edge, and every item gets it on the trailing edge, so items and both ends are
 * spaced equally.
 */
package pp.browser.lightning.widget.decoration;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int orientation;

    public SpacesItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than the two handled cases leaves outRect untouched, so no offsets
        // are added.
        switch (orientation) {
            // Example: with spacing 8, item 0 gets left 8 and right 8, and item 1 gets left 0 and
            // right 8. This gives 8 px between items and at both ends.
            case LinearLayout.HORIZONTAL:
                //上下
                outRect.bottom = outRect.top = spacing;
                //左
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = spacing;
                } else {
                    outRect.left = 0;
                }
                //右
                outRect.right = spacing;
                break;
            // Vertical mirrors the horizontal case on the other axis: full spacing on left, right
            // and bottom, and a top gap only for the first item.
            case LinearLayout.VERTICAL:
                //上
                if (parent.getChildLayoutPosition(view) == 0) {
                    // The position comes from the layout, so whichever item currently sits first
                    // gets the top gap.
                    outRect.top = spacing;
                } else {
                    outRect.top = 0;
                }
                //下左右
                outRect.bottom = outRect.left = outRect.right = spacing;

                break;
        }
    }
}
