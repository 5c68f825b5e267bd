/*
 * Lists files found by a torrent scan and opens a download dialog for the file the user taps.
 * updateList swaps in new nodes. onBindViewHolder stores each node on its holder and shows the
 * node's name and path. The holder's click handler reads that stored node, parses the file at path
 * plus separator plus name as a torrent, and shows a dialog carrying a magnet link built from the
 * torrent's info hash.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.downloadlib.parameter.TorrentInfo;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.browser.lightning.R;
import app.browser.lightning.ThunderLinkParser;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.FileManagerNode;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.download.BtFileScanActivity;
import pp.browser.lightning.widget.dialog.DialogXunleiTorrent;

public class BtFileScanAdapter extends BaseFileListAdapter {

	/**
	 * This is passed to every holder, and clicks act only when it is set.
	 */
	public ViewHolder.ActivityHost host;


	public BtFileScanAdapter(Context context, ViewHolder.ActivityHost host) {
		this.host = host;
	}

	public void updateList(List<FileManagerNode> list) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		FileManagerNode file = (FileManagerNode) items.get(position);
		viewHolder.node = file;
		viewHolder.nameView.setText(file.getDisplayName());
		viewHolder.pathView.setText(file.getDisplayPath());

			// Every row gets the same generic file icon, whatever the node's type.
			viewHolder.iconView.setImageResource(R.drawable.file_icon_file);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
			// One layout serves every view type that getItemViewType returns.
			view = ViewInflater.inflate(parent, R.layout.item_file_list_2, parent, false);
				return new ViewHolder(view, host);

	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView nameView;
		public TextView pathView;
		public ImageView iconView;

		/**
		 * This is set on each bind, so a click acts on the file last bound to this row.
		 */
		public FileManagerNode node;

		public ActivityHost host;

		public interface ActivityHost {

		}

		public ViewHolder(View itemView, ActivityHost host) {
			super(itemView);
			this.host = host;
			itemView.setOnClickListener(this);
			nameView = (TextView) itemView.findViewById(R.id.item_name);
			pathView = (TextView) itemView.findViewById(R.id.item_path);
			iconView = (ImageView) itemView.findViewById(R.id.item_icon);
		}

		@Override
		public void onClick(View v) {
			int adapterPosition = getAdapterPosition();
			// A negative position means the holder is not bound to a live row, so the tap is
			// ignored.
			if (host != null && adapterPosition >= 0) {
				String name = node.getName();
				String path = node.getDisplayPath();
				// The host is cast to the scan activity so its context can be used for the dialog.
				BaseActivity activity = (BtFileScanActivity) host;
				Objects.requireNonNull(activity);
				try {
					TorrentInfo torrentInfo = ThunderLinkParser.getInstance().parseTorrent(path + File.separator + name);
					// The parsed info carries the full torrent path into the dialog.
					torrentInfo.torrentPath = path + File.separator + name;
					DialogXunleiTorrent dialogFragment = new DialogXunleiTorrent(activity.context,"magnet:?xt=urn:btih:" + torrentInfo.mInfoHash, torrentInfo);
					dialogFragment.show();
				} catch (Exception e) {
					// Any exception while parsing or building the dialog ends here with a short
					// toast.
					ToastHelper toastHelper = new ToastHelper("解析文件失败");
					toastHelper.toast.show();
				}

			}
		}



	}

}
