/*
 * Shows finished download folders, one row per MyDownData with its name and file count. setData
 * fills or extends the shared dirList and redraws, and onBindViewHolder reads it by position. A
 * tap passes the folder name and its file list through the IntentExtras singleton and opens the
 * child list activity; a long press opens a delete confirmation. Both handlers do nothing unless
 * itemListener is set, and both cast it to AdapterListener to reach the fragment's activity.
 */
package pp.browser.lightning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.IntentExtras;
import app.browser.lightning.R;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.bean.MyDownData;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.download.M3u8DeleteDialog;
import pp.browser.lightning.view.download.DownloadListM3U8CompleteChildActivity;
import pp.browser.lightning.view.download.DownloadListM3U8CompleteFragment.AdapterListener;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class DowningM3u8CompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by the bind step; it changes only through setData.
     */
    public List<MyDownData> dirList = new ArrayList<>();
    public DirectoryItemListener itemListener;

    /**
     * The context argument is not stored.
     */
    public DowningM3u8CompleteAdapter(Context context) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<MyDownData> list, boolean loadMore) {
        if (list != null) {
            if (!loadMore) {
                dirList.clear();
            }
            dirList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (dirList == null) {
            return 0;
        }
        return dirList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry binds nothing, so the row keeps whatever text and listeners its recycled
        // holder last had.
        MyDownData item = dirList.get(position);
        if (item == null) {
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        vh.tvTitle.setText(item.getDirName());
        // The second line shows the folder's child file count followed by a fixed label.
        vh.tvSize.setText(item.getChildFilesCount() + "个文件");

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    BaseFragment fragment = ((AdapterListener) itemListener).fragment;
                    Context context = fragment.activity;
                    String dirName = item.getDirName();
                    List childList = item.getChildList();
                    // hand the folder name and its files to the child activity
                    IntentExtras.getInstance().values.put("key_string", new WeakReference<>(dirName));
                    IntentExtras.getInstance().values.put("key_parcel_list", new WeakReference<>(childList));
                    // The fragment's activity serves as the Context for the launch.
                    context.startActivity(new Intent(context, DownloadListM3U8CompleteChildActivity.class));
                }
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    AdapterListener listener = (AdapterListener) itemListener;
                    BaseFragment fragment = listener.fragment;
                    ThemeBrowserActivity activity = fragment.activity;
                    BaseAlertDialog dialog = new BaseAlertDialog(activity);
                    dialog.tvTitle.setVisibility(View.VISIBLE);
                    dialog.tvTitle.setText("删除");
                    String message = "是否删除文件夹 " + item.getDirName() + " ？";
                    dialog.tvMsg.setText(message);
                    // The position captured at bind time goes to the delete handler with the item,
                    // so it is where the row sat when last bound.
                    dialog.setPositiveButton("删除", new M3u8DeleteDialog(listener, item, position));
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    return true;
                }
                return false;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_size)
        public TextView tvSize;

        public ViewHolder(@NonNull View vh) {
            super(vh);
            ButterKnife.bind(this, vh);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is ignored.
        View view = ViewInflater.inflate(parent, R.layout.item_download_layout_downing, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public static interface DirectoryItemListener {
    }
}
