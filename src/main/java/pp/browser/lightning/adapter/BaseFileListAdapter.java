/*
 * Base for file-list adapters that holds the node list, counts it, and uses each node's type as
 * the row view type.
 */
package pp.browser.lightning.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pp.browser.lightning.data.bean.FileNode;

public abstract class BaseFileListAdapter<VH extends RecyclerView.ViewHolder, F extends FileNode>
		extends SelectableAdapter<VH> {

	public List<F> items;

	@Override
	public int getItemCount() {
		// A null list shows as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

}
