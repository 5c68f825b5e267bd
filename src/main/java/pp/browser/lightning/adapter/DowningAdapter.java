/*
 * Shows download tasks (XLTaskInfoDB records) in a RecyclerView and turns each row's status button
 * into the action for that task's state. A full bind goes through bindItem, which sets title,
 * source, progress and icon, then maps the numeric status to a label for updateStatusView and
 * installs a matching click handler on the status area. A bind with an XLTaskInfoDB payload
 * refreshes only progress, speed, size and remaining time. openTask, reached from completed rows,
 * opens the downloaded file by type, using activity for contexts and listener only for ZIP files.
 */
package pp.browser.lightning.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolio.downloadlib.parameter.TorrentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.browser.lightning.IntentLauncher;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.R;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.XLTaskHelper;
import app.browser.lightning.ThunderLinkParser;
import app.browser.lightning.DownloadFileUtils;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.view.download.DownloadListXunleiFragment;
import pp.browser.lightning.view.download.XunleiTaskDeleteDialog;
import pp.browser.lightning.view.download.ZipExtractDialog;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;
import pp.browser.lightning.widget.dialog.DialogXunleiOperate;
import pp.browser.lightning.widget.dialog.DialogXunleiTorrent;

/**
 * 正在下载列表Adapter
 */
public class DowningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
	AdapterCallback {

	/**
	 * 正在下载任务列表
	 */
	public List<XLTaskInfoDB> tasks = new ArrayList<>();
	public Map<String, Integer> positions = new ConcurrentHashMap<>();
	/**
	 * Context for colors, image loading, dialogs, task restarts and download directory lookups.
	 */
	public Activity activity;
	/**
	 * Read only by openTask, where a non-null value switches ZIP handling to the choice dialog.
	 */
	public Callback listener;


	/**
	 * Marker type with no methods. For ZIP files, openTask casts a non-null listener to
	 * DownloadListXunleiFragment.FragmentRef to reach its fragment, so any other non-null
	 * implementation fails there with a ClassCastException.
	 */
	public interface Callback {

	}

	/**
	 * Because listener is typed as Callback, a Callback2 passed to the constructor is still
	 * subject to openTask's FragmentRef cast for ZIP files.
	 */
	public interface Callback2 extends Callback {
		void onDelete(XLTaskInfoDB task, int pos);

		void update(String taskId, Intent service);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_download_type)
		public ImageView ivDownloadType;

		@BindView(R.id.tv_download_title)
		public TextView tvDownloadTitle;

		@BindView(R.id.tv_download_speed)
		public TextView tvDownloadSpeed;

		@BindView(R.id.tv_download_size)
		public TextView tvDownloadSize;

		@BindView(R.id.tv_download_time)
		public TextView tvDownloadTime;

		@BindView(R.id.tv_download_status)
		public TextView tvDownloadStatus;

		@BindView(R.id.iv_download_status)
		public ImageView ivDownloadStatus;

		@BindView(R.id.tv_download_status2)
		public TextView tvDownloadStatus2;

		@BindView(R.id.pbar_download_progress)
		public ProgressBar pbarDownloadProgress;

		@BindView(R.id.tv_download_url)
		public TextView tvDownloadUrl;

		@BindView(R.id.tv_play_video)
		public TextView tvPlayVideo;

		@BindView(R.id.llyt_download_status)
		public LinearLayout llytDownloadStatus;

		@BindView(R.id.iv_download_error)
		public ImageView ivDownloadError;

		public ViewHolder(View itemView) {
			super(itemView);
			// Binding here sets every field before bindItem touches it; a layout missing one of
			// the ids fails at holder creation rather than at bind time.
			ButterKnife.bind(this, itemView);
		}

	}

	public DowningAdapter(Activity activity, List<XLTaskInfoDB> tasks, Callback listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Full bind of one row: rewrites the per-row texts, images and listeners so a recycled holder
	 * keeps nothing from its previous item. The exception is a status outside 0 to 4, where the
	 * status views and the status-area listener keep their previous values.
	 */
	public final void bindItem(final RecyclerView.ViewHolder holder, final XLTaskInfoDB db) {
		ViewHolder viewHolder = (ViewHolder) holder;

		viewHolder.tvDownloadTitle.setText(db.getmFileName());

		viewHolder.tvDownloadUrl.setText(new StringBuilder("来自：").append(db.getSourceUrl()).toString());

		// Guarded so an unknown or zero file size shows 0 instead of dividing by zero; otherwise
		// the percentage is 100 × downloaded / size, e.g. 250 of 1000 gives 25.
		if (db.getmFileSize() > 0) {
			viewHolder.pbarDownloadProgress
				.setProgress((int) Math.floor(100 * db.getmDownloadSize() / db.getmFileSize()));
		} else {
			viewHolder.pbarDownloadProgress.setProgress(0);
		}

		// iconInfo[0] is the icon resource loaded below; iconInfo[1] equal to 1 both shows the
		// play label and is passed as a flag to the operate dialog.
		final int[] iconInfo = DownloadFileUtils.getFileIconInfo(db.getmFileName());

		if (iconInfo[1] == 1) {
			viewHolder.tvPlayVideo.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvPlayVideo.setVisibility(View.GONE);
		}

		ImageLoader.loadResource(activity, iconInfo[0], viewHolder.ivDownloadType);

		// Tap and long press open the same operate dialog; the long-press handler returns true so
		// the press is consumed and does not also deliver a click.
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DialogXunleiOperate(activity, db, iconInfo[1] == 1).show();
			}

		});

		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				new DialogXunleiOperate(activity, db, iconInfo[1] == 1).show();
				return true;
			}

		});

		// Each status code maps to a label for updateStatusView and a handler for the status area:
		// 1 pauses, 2 opens the file, 3 restarts, 0 is completed or connecting depending on byte
		// counts, and 4 resumes.
		switch (db.getmTaskStatus()) {
		case 1:
			updateStatusView("下载中", holder, db);
			((ViewHolder)holder).llytDownloadStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the views switch to paused here; db is not modified, so the next full
					// bind draws whatever status db holds by then.
					XLTaskHelper.cancelTask(db.getmTaskId());
					updateStatusView("暂停中", holder, db);
				}

			});
			break;
		case 2:
			updateStatusView("已完成", holder, db);
			((ViewHolder)holder).llytDownloadStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openTask(DowningAdapter.this, db);
				}

			});
			break;
		case 3:
			updateStatusView("错误", holder, db);
			((ViewHolder)holder).llytDownloadStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Retry cancels the failed task, then starts it again through
					// XLTaskHelper.openTask and shows 下载中 (downloading) at once.
					XLTaskHelper.cancelTask(db.getmTaskId());
					XLTaskHelper.openTask(activity, db);
					updateStatusView("下载中", holder, db);
				}

			});
			break;
		case 0:
			// Complete only when bytes downloaded equal a positive file size; the size check keeps
			// a task at 0 of 0 bytes from reading as finished and showing an open button.
			if (db.getmDownloadSize() == db.getmFileSize() && db.getmFileSize() > 0) {
				updateStatusView("已完成", holder, db);
				((ViewHolder)holder).llytDownloadStatus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openTask(DowningAdapter.this, db);
					}

				});
			} else {
				updateStatusView("连接中", holder, db);
				((ViewHolder)holder).llytDownloadStatus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						XLTaskHelper.cancelTask(db.getmTaskId());
						updateStatusView("暂停中", holder, db);
					}
				});
			}
			break;
		case 4:
			updateStatusView("暂停中", holder, db);
			((ViewHolder)holder).llytDownloadStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Resume calls openTask without a prior cancel, unlike the retry branch for
					// status 3.
					XLTaskHelper.openTask(activity, db);
					updateStatusView("下载中", holder, db);
				}

			});
			break;
		}
	}

	/**
	 * Redraws the status views for one of five labels; any other string changes nothing. Each
	 * branch sets the speed, time, size and status texts, the button background and the visibility
	 * of both status icons and the second status label, so a recycled holder keeps none of those
	 * from its previous item. The button text names the action of the click handler bindItem
	 * installed, e.g. 下载中 shows 暂停 (pause).
	 */
	public final void updateStatusView(String status, RecyclerView.ViewHolder holder, XLTaskInfoDB db) {
		switch (status) {
		case "下载中":

			((ViewHolder)holder).tvDownloadSpeed.setText(DownloadFileUtils.formatFileSize(db.getmDownloadSpeed()) + "/s");
			//剩余时间计算
			if (db.getmFileSize() - db.getmDownloadSize() > 0 && db.getmDownloadSpeed() > 0) {
				// Remaining time is the amount left divided by speed, e.g. 1000 left at 100 per
				// second gives 10; the guard above skips a zero speed and a finished or unknown
				// size, leaving the label blank.
				long remainingTime = (db.getmFileSize() - db.getmDownloadSize()) / db.getmDownloadSpeed();
				((ViewHolder)holder).tvDownloadTime.setText(DownloadFileUtils.formatRemainingTime(remainingTime));
			} else {
				((ViewHolder)holder).tvDownloadTime.setText("");
			}

			((ViewHolder)holder).tvDownloadSize.setText(DownloadFileUtils.formatFileSize(db.getmFileSize()));
			((ViewHolder)holder).llytDownloadStatus.setBackgroundResource(R.drawable.selector_btn_nofilled_red);
			((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_red));
			((ViewHolder)holder).tvDownloadStatus.setText("暂停");

			((ViewHolder)holder).ivDownloadStatus.setImageResource(R.drawable.iv_download_pause);
			((ViewHolder)holder).ivDownloadStatus.setVisibility(View.VISIBLE);

			((ViewHolder)holder).ivDownloadError.setVisibility(View.GONE);
			((ViewHolder)holder).tvDownloadStatus2.setVisibility(View.GONE);
			break;
		case "已完成":
			((ViewHolder)holder).tvDownloadTime.setText("");

			((ViewHolder)holder).tvDownloadSize.setText(DownloadFileUtils.formatFileSize(db.getmFileSize()));

			// Whitelisted types get a play label and icon; torrent and every other type show 打开
			// (open) with the icon hidden. A null file type that fails the whitelist check throws
			// at the equals call.
			if (DownloadFileUtils.isInWhitelist(db.getmFileType())) {
				((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_white));
				((ViewHolder)holder).tvDownloadStatus.setText("播放");
				((ViewHolder)holder).ivDownloadStatus.setVisibility(View.VISIBLE);
				((ViewHolder)holder).ivDownloadStatus.setImageResource(R.drawable.iv_download_play);
			} else if (db.getmFileType().equals("torrent")) {
				((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_white));
				((ViewHolder)holder).tvDownloadStatus.setText("打开");
				((ViewHolder)holder).ivDownloadStatus.setVisibility(View.GONE);
			} else {
				((ViewHolder)holder).ivDownloadStatus.setVisibility(View.GONE);
				((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_white));
				((ViewHolder)holder).tvDownloadStatus.setText("打开");
			}
			
			((ViewHolder)holder).llytDownloadStatus.setBackgroundResource(R.drawable.selector_btn_nofilled_green);
			((ViewHolder)holder).ivDownloadError.setVisibility(View.GONE);

			((ViewHolder)holder).tvDownloadSpeed.setText("");
			((ViewHolder)holder).tvDownloadStatus2.setVisibility(View.VISIBLE);
			((ViewHolder)holder).tvDownloadStatus2.setText("已完成");

			break;
		case "错误":
			((ViewHolder)holder).tvDownloadSpeed.setText("");
			((ViewHolder)holder).tvDownloadTime.setText("");
			((ViewHolder)holder).tvDownloadSize.setText(DownloadFileUtils.formatFileSize(db.getmFileSize()));
			((ViewHolder)holder).llytDownloadStatus.setBackgroundResource(R.drawable.selector_btn_nofilled_red);
			((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_red));
			((ViewHolder)holder).tvDownloadStatus.setText("重试");

			((ViewHolder)holder).ivDownloadError.setVisibility(View.VISIBLE);
			((ViewHolder)holder).tvDownloadStatus2.setVisibility(View.VISIBLE);
			((ViewHolder)holder).tvDownloadStatus2.setText("下载失败");

			((ViewHolder)holder).ivDownloadStatus.setImageResource(R.drawable.iv_download_error);
			((ViewHolder)holder).ivDownloadStatus.setVisibility(View.VISIBLE);
			break;
		case "暂停中":
			((ViewHolder)holder).tvDownloadSpeed.setText("");
			((ViewHolder)holder).tvDownloadTime.setText("");
			((ViewHolder)holder).tvDownloadSize.setText(DownloadFileUtils.formatFileSize(db.getmFileSize()));
			((ViewHolder)holder).llytDownloadStatus.setBackgroundResource(R.drawable.selector_btn_nofilled_green);
			((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_white));
			((ViewHolder)holder).tvDownloadStatus.setText("继续");


			((ViewHolder)holder).tvDownloadStatus2.setVisibility(View.VISIBLE);
			((ViewHolder)holder).ivDownloadError.setVisibility(View.GONE);
			((ViewHolder)holder).tvDownloadStatus2.setText("已暂停");

			((ViewHolder)holder).ivDownloadStatus.setImageResource(R.drawable.iv_download_continue);
			((ViewHolder)holder).ivDownloadStatus.setVisibility(View.VISIBLE);
			break;
		case "连接中":
			((ViewHolder)holder).tvDownloadSpeed.setText("");
			((ViewHolder)holder).tvDownloadTime.setText("");
			((ViewHolder)holder).tvDownloadSize.setText(DownloadFileUtils.formatFileSize(db.getmFileSize()));
			((ViewHolder)holder).llytDownloadStatus.setBackgroundResource(R.drawable.selector_btn_nofilled_red);
			((ViewHolder)holder).tvDownloadStatus.setTextColor(ContextCompat.getColor(activity, R.color.app_red));
			((ViewHolder)holder).tvDownloadStatus.setText("暂停");

			((ViewHolder)holder).ivDownloadStatus.setImageResource(R.drawable.iv_download_pause);
			((ViewHolder)holder).ivDownloadStatus.setVisibility(View.VISIBLE);

			((ViewHolder)holder).tvDownloadStatus2.setVisibility(View.VISIBLE);
			((ViewHolder)holder).ivDownloadError.setVisibility(View.GONE);
			((ViewHolder)holder).tvDownloadStatus2.setText("连接资源中");
			break;
		}
	}

	/**
	 * Full bind of the task at position; the three-argument override below also reaches it through
	 * its super call.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem(holder, tasks.get(position));
	}

	@Override
	public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position, @NonNull  List<Object> payloads) {
		// RecyclerView.Adapter's default three-argument bind delegates to the two-argument one, so
		// this line already runs a full bindItem before the branches below bind again or overwrite
		// the live fields.
		super.onBindViewHolder(holder, position, payloads);

		if (payloads.isEmpty()) {
			bindItem(holder, tasks.get(position));
		} else {
			// Only the first payload is read, and it must be an XLTaskInfoDB or the cast throws;
			// status labels and click handlers stay as the full bind left them.
			XLTaskInfoDB info = (XLTaskInfoDB) payloads.get(0);

			// Same progress, speed and remaining-time arithmetic as bindItem and the 下载中 branch,
			// taken from the payload's counts rather than from the list entry.
			long fileSize = info.getmFileSize();
			if (fileSize > 0) {
				((ViewHolder)holder).pbarDownloadProgress
					.setProgress((int) Math.floor(100 * info.getmDownloadSize() / info.getmFileSize()));
			} else {
				((ViewHolder)holder).pbarDownloadProgress.setProgress(0);
			}
			((ViewHolder)holder).tvDownloadSpeed.setText(DownloadFileUtils.formatFileSize(info.getmDownloadSpeed()) + "/s");
			((ViewHolder)holder).tvDownloadSize.setText(DownloadFileUtils.formatFileSize(info.getmFileSize()));
			//剩余时间计算
			if (info.getmFileSize() - info.getmDownloadSize() > 0 && info.getmDownloadSpeed() > 0) {
				long remainingTime =
					(info.getmFileSize() - info.getmDownloadSize()) / info.getmDownloadSpeed();
				((ViewHolder)holder).tvDownloadTime.setText(DownloadFileUtils.formatRemainingTime(remainingTime));
			} else {
				((ViewHolder)holder).tvDownloadTime.setText("");
			}
		}
	}

	/**
	 * Opens a finished download by file type. The local path is the directory getDirPathAndCreate
	 * returns for the key of source URL plus file name, with the file name appended directly;
	 * torrent files use a name resolved from the source URL instead.
	 */
	public static void openTask(DowningAdapter adapter, XLTaskInfoDB db) {
		if (DownloadFileUtils.isInWhitelist(db.getmFileType())) {
			// Whitelisted types are played through the local URL XLTaskHelper derives from the
			// file path, not the path itself.
			String localUrl =
				XLTaskHelper.getLocalUrl(DownloadFileUtils.getDirPathAndCreate(adapter.activity, db.getSourceUrl() + db.getmFileName()) + db.getmFileName());
			IntentLauncher.playVideo(adapter.activity, db.getmFileName(), localUrl);
		} else if(db.getmFileType().equals("torrent")) {
			// Any failure in resolving, parsing or opening the dialog is printed, and the tap then
			// shows nothing.
			try {
				String torrentName = ThunderLinkParser.getInstance().resolveFileName(db.getSourceUrl());
				String torrentPath =
					DownloadFileUtils.getDirPathAndCreate(adapter.activity, db.getSourceUrl() + torrentName)
						+ torrentName;
				TorrentInfo info = ThunderLinkParser.getInstance().parseTorrent(torrentPath);
				info.torrentPath = torrentPath;
				new DialogXunleiTorrent(adapter.activity, db.getSourceUrl(), info).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (db.getmFileType().equals("zip")) {
			if (adapter.listener != null) {
				// The listener must be a DownloadListXunleiFragment.FragmentRef; its owner
				// fragment's root view supplies the dialog context instead of the activity.
				DownloadListXunleiFragment.FragmentRef ref = (DownloadListXunleiFragment.FragmentRef) adapter.listener;
				BaseFragment fragment = ref.owner;
				Context context = fragment.rootView.getContext();
				// 让用户选择系统打开或内置解压
				BaseAlertDialog dialog = new BaseAlertDialog(context);
				dialog.tvTitle.setVisibility(View.VISIBLE);
				dialog.tvTitle.setText("ZIP文件");
				dialog.tvMsg.setText("使用内置ZIP解压工具或者系统文件打开 ？");
				// The negative button runs onOk of a XunleiTaskDeleteDialog built from ref and db;
				// the positive button hands the same pair to ZipExtractDialog.
				dialog.setNegativeButton("系统文件打开", new XunleiTaskDeleteDialog(ref, db)::onOk);
				dialog.setPositiveButton("内置ZIP解压", new ZipExtractDialog(ref, db));
				dialog.cancelable = true;
				dialog.show();
			} else {
				// Without a listener, ZIP files open through the same intent path as every other
				// non-whitelisted type.
				IntentLauncher.openFile(adapter.activity, DownloadFileUtils.getDirPathAndCreate(adapter.activity, db.getSourceUrl() + db.getmFileName()) + db.getmFileName(), db.getmFileType());
			}
		} else {
			IntentLauncher.openFile(adapter.activity, DownloadFileUtils.getDirPathAndCreate(adapter.activity, db.getSourceUrl() + db.getmFileName()) + db.getmFileName(), db.getmFileType());
		}
	}

	@Override
	public int getItemCount() {
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses rcv_item_download_info, which must hold all the ids the ViewHolder binds.
		View view = ViewInflater.inflate(parent, R.layout.rcv_item_download_info, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

}
