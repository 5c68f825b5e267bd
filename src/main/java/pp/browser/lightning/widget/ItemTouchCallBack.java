package pp.browser.lightning.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag to reorder a list (up and down) or a grid (all four ways); no swipe. The
 * listener sees every step of a drag, then once the drop with the start and end positions.
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {
    /**
     * Dragging starts only while this is true. With editOnly the list starts with it off, for
     * the owner to switch on in its edit mode.
     */
    public boolean dragEnabled;
    public DragListener dragListener;
    public int fromPosition = RecyclerView.NO_POSITION;
    public int toPosition = RecyclerView.NO_POSITION;

    public ItemTouchCallBack(boolean editOnly) {
        dragEnabled = !editOnly;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            fromPosition = viewHolder.getAdapterPosition();
            toPosition = fromPosition;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        toPosition = target.getAdapterPosition();
        if (dragListener != null) {
            dragListener.onItemMove(viewHolder.getAdapterPosition(), toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (fromPosition != RecyclerView.NO_POSITION && dragListener != null) {
            dragListener.onItemDragEnd(fromPosition, toPosition);
        }
        fromPosition = RecyclerView.NO_POSITION;
        toPosition = RecyclerView.NO_POSITION;
    }

    public interface DragListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDragEnd(int fromPosition, int toPosition);
    }
}
