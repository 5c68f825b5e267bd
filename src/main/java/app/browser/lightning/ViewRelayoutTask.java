/*
 * Runnable whose mode picks one of two jobs on an OverflowLayout: mode 0 starts its animator and
 * schedules its delayed task, while any other mode rebalances children between the visible row and
 * the overflow container. The rebalance adds up the width needed by the visible children plus the
 * trailing view. It then either moves leading visible items into overflow or pulls trailing
 * overflow items back, never both in one run.
 */
package app.browser.lightning;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewRelayoutTask implements Runnable {
    public final int mode;
    public final OverflowLayout host;

    public ViewRelayoutTask(OverflowLayout host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                OverflowLayout layout = host;
                layout.animator.start();
                // The delayed task is queued with 2000 as its delay each time mode 0 runs.
                layout.runDelayed(layout.delayedTask, 2000L);
                return;
            default:
                OverflowLayout layout2 = host;
                // Unless both containers exist, nothing is measured or moved.
                if (layout2.visibleItems != null && layout2.overflowItems != null) {
                    int containerWidth = layout2.container.getWidth() - layout2.container.getPaddingLeft() - layout2.container.getPaddingRight();
                    int sectionWidth = OverflowLayout.viewWidth(layout2.trailingView);
                    int childrenWidth = 0;
                    for (int index = 0; index < layout2.visibleItems.getChildCount(); index++) {
                        childrenWidth += layout2.visibleItems.getChildAt(index).getWidth();
                    }
                    ArrayList<View> extraViews = new ArrayList<>();
                    // Example: inner width 300, a trailing view of 60 and three visible children
                    // of 100 give 360, which is 60 too wide. Moving the first child leaves 260, so
                    // the loop stops there.
                    int overflow = sectionWidth + childrenWidth;
                    if (overflow > containerWidth) {
                        // Move leading visible items into the overflow container until the rest fits.
                        int removeWidth = 0;
                        int childCount = layout2.visibleItems.getChildCount();
                        // Stopping at childCount - 1 keeps at least the last visible child in the
                        // row, even if it still does not fit.
                        for (int index = 0; index < childCount - 1; index++) {
                            View child = layout2.visibleItems.getChildAt(index);
                            removeWidth += child.getWidth();
                            extraViews.add(child);
                            if (overflow - removeWidth <= containerWidth) {
                                break;
                            }
                        }
                        if (!extraViews.isEmpty()) {
                            layout2.visibleItems.removeViews(0, extraViews.size());
                            Iterator<View> it = extraViews.iterator();
                            while (it.hasNext()) {
                                // Views are inserted in collected order, each just before the two
                                // fixed tail children, so their left-to-right order is kept.
                                View view = it.next();
                                // The overflow container keeps its last two children at the end.
                                layout2.overflowItems.addView(view, layout2.overflowItems.getChildCount() - 2);
                            }
                            return;
                        }
                        return;
                    }
                    // Pull overflow items back into the visible row while they still fit.
                    int childCount2 = layout2.overflowItems.getChildCount();
                    // The walk starts just before the two fixed tail children and goes backward.
                    // It stops at the first child that would push the total past the container
                    // width.
                    int lastIndex = (childCount2 - 2) - 1;
                    int headerIndex = lastIndex;
                    int availableWidth = 0;
                    while (true) {
                        if (headerIndex < 0) {
                            break;
                        }
                        View child2 = layout2.overflowItems.getChildAt(headerIndex);
                        int caseWidth = availableWidth + child2.getWidth();
                        if (caseWidth + overflow > containerWidth) {
                            availableWidth = caseWidth;
                            break;
                        } else {
                            extraViews.add(child2);
                            availableWidth = caseWidth;
                            headerIndex--;
                        }
                    }
                    if (!extraViews.isEmpty()) {
                        // Example: overflow children A, B, C plus the two tail views give
                        // lastIndex 2. If C and B fit, extraViews holds C, B, and removeViews(1,
                        // 2) takes out B and C.
                        layout2.overflowItems.removeViews((lastIndex - extraViews.size()) + 1, extraViews.size());
                        Iterator<View> it2 = extraViews.iterator();
                        while (it2.hasNext()) {
                            // Adding each view at index 0 reverses the backward collection, so C
                            // then B ends up as B, C at the start of the row.
                            layout2.visibleItems.addView(it2.next(), 0);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
