/*
 * Shows a dialog that lists a torrent's sub-files so the user can tick which ones to download,
 * keeps a running count and byte total of the ticked files, and starts a download task when
 * exactly one file is chosen. The constructor inflates and binds the layout, presets the checked
 * flags and hands the file list to FileAdapter; show() must then be called to display the window.
 * Row clicks in FileAdapter and the select-all and confirm clicks in onViewClicked share
 * selectedCount, selectedSize and the checked flags on the TorrentFileInfo objects. Each of them
 * rewrites the title, the size line and the confirm styling from that state.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.R;
import com.pd.chocobar.ChocoBar;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.DismissListener;
import app.browser.lightning.UiUtils;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.StorageUtils;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.XLTaskHelper;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.utils.ToastHelper;

public class DialogXunleiTorrent implements AdapterCallback {
    public Activity context;

    public Dialog dialog;


    @BindView(2131362170)
    public FrameLayout flytBg;
    @BindView(2131363109)
    public TextView tvTitle;
    @BindView(2131362920)
    public TextView tvAllSelect;
    @BindView(2131363058)
    public TextView tvSize;
    @BindView(2131362626)
    public RecyclerView downloadTorrentRecyclerView;
    @BindView(2131362645)
    public RelativeLayout rlytConfirm;
    @BindView(2131362946)
    public TextView tvConfirm;
    @BindView(2131363081)
    public TextView tvType;
    public View contentView;
    public FileAdapter adapter;

    /**
     * Count of ticked rows and the sum of their mFileSize values. Row clicks update them one step
     * at a time, and select-all sets them outright.
     */
    public int selectedCount = 0;
    public long selectedSize = 0;

    /**
     * Set to true only when the confirm click asks XLTaskHelper for a task.
     */
    public boolean downloadStarted = false;
    public TorrentInfo torrentInfo;
    public String downloadDir;
    /**
     * Formatted free external storage. It is measured once in the constructor and reused in every
     * size line.
     */
    public String freeSpaceText;

    public DialogXunleiTorrent(Activity context, String downloadDir, TorrentInfo torrentInfo) {
        this.context = context;
        this.downloadDir = downloadDir;
        this.torrentInfo = torrentInfo;
        freeSpaceText = DownloadFileUtils.formatFileSize(StorageUtils.getAvailableExternalBytes());
        contentView = LayoutInflater.from(context).inflate(2131558518, null);
        // The bound view fields stay null until this call, so it must come before any of them is
        // touched below.
        ButterKnife.bind(this, contentView);

        dialog = new Dialog(context, 2131951865);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);


        // The background overlay is shown only when the "night_mode" feature is enabled, and is
        // hidden otherwise.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundResource(2131230872);
        } else {
            flytBg.setVisibility(View.GONE);
        }
        dialog.setOnDismissListener(new DismissListener(this));



        // Starting text for zero selected bytes. A single-file torrent overwrites it just below.
        tvSize.setText(new StringBuilder("占用0B,本机可用空间").append(freeSpaceText).toString());


        // A one-file torrent starts pre-ticked, with count 1, size equal to that file's size and
        // the confirm button styled as active, so confirm works without a tap. With more files,
        // every flag is cleared so that no row starts ticked, whatever values the objects held
        // before.
        if (torrentInfo.mSubFileInfo.length == 1) {
            torrentInfo.mSubFileInfo[0].checked = true;
            tvAllSelect.setText("取消全选");
            tvTitle.setText("已选择1个项目");
            tvSize.setText(new StringBuilder("占用").append(DownloadFileUtils.formatFileSize(torrentInfo.mSubFileInfo[0].mFileSize))
                    .append(",本机可用空间").append(freeSpaceText).toString());
            this.selectedCount = 1;
            this.selectedSize = torrentInfo.mSubFileInfo[0].mFileSize;
            rlytConfirm.setBackgroundResource(2131230811);
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvType.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            for (int i = 0; i < torrentInfo.mSubFileInfo.length; i++) {
                torrentInfo.mSubFileInfo[i].checked = false;
            }
        }


        downloadTorrentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Arrays.asList wraps the array and FileAdapter copies the element references into its own
        // list. Flags changed through adapter.files therefore change the same objects that
        // torrentInfo.mSubFileInfo holds.
        adapter = new FileAdapter(context, Arrays.asList(torrentInfo.mSubFileInfo));
        downloadTorrentRecyclerView.setAdapter(adapter);

    }

    /**
     * One handler serves three views: the settings link, the confirm button and the select-all
     * label, told apart by view id.
     */
    @OnClick({2131363057, 2131362645, 2131362920})
    public void onViewClicked(View view) {
        int i1 = view.getId();
        // The dialog closes before the download settings screen opens.
        if (i1 == 2131363057) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            IntentLauncher.openDownloadSettings(context);
        } else if (i1 == 2131362645) {
            // Collects the mFileIndex of each ticked entry rather than its list position, and
            // passes it to addTask as the file index.
            List<TorrentFileInfo> list = adapter.files;
            List<Integer> selectedIndex = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).checked) {
                    selectedIndex.add(list.get(i).mFileIndex);
                }
            }
            // Only a single ticked file starts a task. For example, ticking the entries with
            // mFileIndex 0 and 3 gives a size of 2 and shows the multi-select toast, and ticking
            // none shows the pick-a-file toast.
            if (selectedIndex.size() == 1) {
                downloadStarted = true;
                // mFileIndex is used as a position in mSubFileInfo, so it must equal the entry's
                // array index. downloadDir is the torrent's magnet address, the task's source.
                XLTaskInfoDB task = XLTaskHelper.addTask(context, downloadDir, torrentInfo.mSubFileInfo[selectedIndex.get(0)].mFileName,
                        torrentInfo.torrentPath, selectedIndex.get(0));
                // The dialog is dismissed before the result of addTask is checked, so it closes
                // whether or not a task came back.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A refused task (the same file is already listed) gets no "added" bar.
                if (task == null) {
                    return;
                }
                // The confirmation bar's action opens the downloads screen with argument 0.
                ChocoBar.Builder builder = ChocoBar.builder();
                builder.setActivity(context);
                builder.textTypefaceStyle = 0;
                builder.actionText = "立即查看";
                builder.setActionTextTypefaceStyle(1);
                builder.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentLauncher.openDownloads(context, 0);
                    }
                };
                builder.textTypefaceStyle = 0;
                builder.text = "添加成功";
                builder.duration = 0;
                builder.build().show();
            } else if (selectedIndex.size() > 1) {
                new ToastHelper("暂时不支持多选下载").toast.show();
            } else {
                new ToastHelper("请选择下载文件").toast.show();
            }
        } else if (i1 == 2131362920) {
            List<TorrentFileInfo> list = adapter.files;
            long size = 0;
            // With an empty list nothing changes, including the label.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The label text acts as the state. While it reads "全选", every row is ticked;
                    // otherwise every row is unticked. The label is swapped only after the loop,
                    // so all rows get the same value. The size adds up every file in either
                    // direction but is used only in the tick-all branch.
                    adapter.files.get(i).checked = tvAllSelect.getText().toString().equals("全选");
                    size += adapter.files.get(i).mFileSize;
                }
                // The flags changed outside any row click, so every visible row is rebound to
                // redraw its check icon.
                adapter.notifyDataSetChanged();
                if (tvAllSelect.getText().toString().equals("全选")) {
                    tvAllSelect.setText("取消全选");
                    tvTitle.setText(new StringBuilder("已选择").append(adapter.getItemCount()).append("个项目").toString());
                    tvSize.setText(new StringBuilder("占用").append(DownloadFileUtils.formatFileSize(size))
                            .append(",本机可用空间").append(freeSpaceText).toString());
                    // Example: four files of 10, 20, 30 and 40 bytes give selectedCount 4 and
                    // selectedSize 100.
                    selectedCount = adapter.getItemCount();
                    selectedSize = size;
                    rlytConfirm.setBackgroundResource(2131230811);
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    tvAllSelect.setText("全选");
                    tvTitle.setText("请选择文件");
                    tvSize.setText(new StringBuilder("占用0B,本机可用空间")
                            .append(freeSpaceText).toString());
                    // Untick-all resets both counters to zero and gives the confirm button its
                    // inactive styling.
                    selectedCount = 0;
                    selectedSize = 0;
                    rlytConfirm.setBackgroundResource(2131230812);
                    tvConfirm.setTextColor(ContextCompat.getColor(context, 2131100125));
                    tvType.setTextColor(ContextCompat.getColor(context, 2131100125));
                }
            }
        }
    }


    public DialogXunleiTorrent show() {
        // The window is set up only on the first show. Calling show() while the dialog is visible
        // just returns this.
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(contentView);
            //获取dialog宽,调整其宽高，这个裕度改成dialog两侧和屏幕宽的差距
            int w = context.getResources().getDimensionPixelSize(2131166104);
            int dMargin = context.getResources().getDimensionPixelSize(2131166105);
            int tw = UiUtils.getScreenWidth(context) - dMargin * 2;
            dialogWindow.setLayout(w > tw ? tw : w, WindowManager.LayoutParams.WRAP_CONTENT);
            // Clearing these flags lets the window take focus and input-method focus. The soft
            // keyboard starts hidden, and the window resizes when the keyboard appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }


    /**
     * A non-static inner class, so each row click reads and writes the enclosing dialog's counters
     * and header views directly.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
        public Activity context;
        public List<TorrentFileInfo> files = new ArrayList<>();

        public FileAdapter(Activity context, List<TorrentFileInfo> files) {
            this.context = context;
            // A null list leaves the adapter empty, with no rows.
            if (files != null) {
                this.files.addAll(files);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new ViewHolder(ViewInflater.inflate(parent, 2131558567, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            ViewHolder holder = (ViewHolder) holder1;
            holder.tvDownloadTitle.setText(files.get(position).mFileName);
            ImageLoader.loadResource(context, DownloadFileUtils.getFileIconInfo(files.get(position).mFileName)[0], holder.ivDownloadType);
            holder.tvDownloadSize.setText(DownloadFileUtils.formatFileSize(files.get(position).mFileSize));
            boolean checked = files.get(position).checked;
            holder.ivCk.setImageResource(checked ? 2131231046 : 2131231045);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    files.get(position).checked = !files.get(position).checked;
                    boolean checked = files.get(position).checked;
                    long size = files.get(position).mFileSize;
                    if (checked) {
                        selectedCount++;
                        selectedSize += size;
                    } else {
                        selectedCount--;
                        selectedSize -= size;
                    }
                    // The header has three states: none ticked, all ticked, or some ticked. Only
                    // the all-ticked state shows the "取消全选" label, so the next select-all tap
                    // unticks everything.
                    if (selectedCount == 0) {
                        tvAllSelect.setText("全选");
                        tvTitle.setText("请选择文件");
                        tvSize.setText(new StringBuilder("占用0B,本机可用空间").append(freeSpaceText).toString());
                        selectedCount = 0;
                        selectedSize = 0;
                        rlytConfirm.setBackgroundResource(2131230812);
                        tvConfirm.setTextColor(ContextCompat.getColor(context, 2131100125));
                        tvType.setTextColor(ContextCompat.getColor(context, 2131100125));
                    } else if (selectedCount == adapter.getItemCount()) {
                        tvAllSelect.setText("取消全选");
                        tvTitle.setText(new StringBuilder("已选择").append(selectedCount).append("个项目").toString());
                        tvSize.setText(new StringBuilder("占用").append(DownloadFileUtils.formatFileSize(selectedSize))
                                .append(",本机可用空间").append(freeSpaceText).toString());
                        rlytConfirm.setBackgroundResource(2131230811);
                        tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tvType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        tvAllSelect.setText("全选");
                        tvTitle.setText(new StringBuilder("已选择").append(selectedCount).append("个项目").toString());
                        tvSize.setText(new StringBuilder("占用").append(DownloadFileUtils.formatFileSize(selectedSize))
                                .append(",本机可用空间").append(freeSpaceText).toString());
                        rlytConfirm.setBackgroundResource(2131230811);
                        tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tvType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                    // Only this row's icon is redrawn, with no notify call, because no other row's
                    // flag changed.
                    holder.ivCk.setImageResource(files.get(position).checked ? 2131231046 : 2131231045);

                }
            });
        }

        @Override
        public int getItemCount() {
            // files is set when the adapter is created, so the null check only guards against it
            // being reassigned.
            return files == null ? 0 : files.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(2131362221)
            public ImageView ivDownloadType;
            @BindView(2131363107)
            public TextView tvDownloadTitle;
            @BindView(2131362253)
            public ImageView ivCk;
            @BindView(2131363102)
            public TextView tvDownloadSize;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


}
