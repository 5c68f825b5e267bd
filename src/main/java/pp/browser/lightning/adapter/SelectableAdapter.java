/*
 * Abstract RecyclerView adapter base whose subclasses supply their own view holder type.
 */
package pp.browser.lightning.adapter;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SelectableAdapter() {
        new SparseBooleanArray();
    }

}
