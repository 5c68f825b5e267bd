/*
 * Adds spacing around items in a RecyclerView grid. Outer columns get the full spacing on their
 * outer side, and inner sides get half, so two neighbours add up to one full gap. The left and
 * right values are swapped for right-to-left layouts.
 */
package pp.browser.lightning.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanDecoration extends RecyclerView.ItemDecoration {
    // item之间的间距像素
    public final int spacing;

    public GridSpanDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Precondition: the parent must use a GridLayoutManager and the items must carry its
        // LayoutParams, or these casts throw ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        // Example: spacing 10 and 3 columns give left/right of 10/5, 5/5 and 5/10, so every gap is
        // 10. An item spanning all 3 columns gets 10/10.
        int spanSize = params.getSpanSize();

        //第一列
        outRect.left = column == 0 ? spacing : spacing / 2;

        //最后一列：列所在的位置+尺寸=总列数
        outRect.right = (column + spanSize) == spanCount ? spacing : spacing / 2;

        //上下各取一半间距
        outRect.top = spacing / 2;

        // Vertically each item takes half, so rows are spacing apart, but the top and bottom edges
        // get only half. Odd values round down: 9 gives 4.
        outRect.bottom = spacing / 2;

        // 如果是RTL，则交换左右间距
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Offsets are computed for left-to-right, then mirrored so the full edge spacing lands on
        // the visual outer sides.
        if (rtl) {
            int left = outRect.left;
            outRect.left = outRect.right;
            outRect.right = left;
        }
    }
}
