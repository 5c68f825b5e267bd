/*
 * Lists Aria m3u8 download tasks, one row per DownloadEntity, with the file name and the percent
 * done. Rows are addressed by position in downloadList, while positionMap maps each entity's url
 * to its row index so that updateEntity can find a row from an update. The map has to be rebuilt
 * whenever the list gains, loses or reorders entries, as DeleteConfirmListener does after a
 * removal. A row tap goes to the click and play-check listeners, a tap on the percent opens the
 * operation sheet, and a long press asks the play-check listener to open the entity.
 */
package pp.browser.lightning.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.browser.lightning.R;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.widget.dialog.DialogM3U8Operate;

/**
 * 正在下载的 m3u8 列表Adapter
 */
public class DowningM3U8Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * positionMap is keyed by each entry's url, so two entries with the same url share one key and
     * only the later index is kept.
     */
    public List<DownloadEntity> downloadList = new ArrayList<>();
    // url 与列表位置的映射
    public Map<String, Integer> positionMap = new HashMap<>();
    // EventBus subscriber of the list; null while none is registered.
    public Object eventHandler;
    public OnEntityClickListener entityClickListener;
    public OnPlayCheckListener playCheckListener;
    public OperateListener operateListener;

    public DowningM3U8Adapter(Activity activity, List<DownloadEntity> list) {
        this.context = activity;
        if (list != null) {
            downloadList.addAll(list);
        }
        // Example: entries with urls a, b and c give a→0, b→1 and c→2.
        for (int i = 0; i < downloadList.size(); i++) {
            positionMap.put(downloadList.get(i).getUrl(), i);
        }
    }

    public interface OnEntityClickListener {
        void onEntityClick(DownloadEntity entity);
    }

    public interface OnPlayCheckListener {
        boolean canPlayEntity(DownloadEntity entity);

        void onEntityOpen(DownloadEntity entity);
    }

    public interface OperateListener {
    }

    /**
     * Replaces the row of the entity's url with the given entity. An url not in the list is
     * ignored.
     */
    public void updateEntity(DownloadEntity entity) {
        // The row is found by url rather than by object identity, so an entity that is a different
        // object from the stored one still replaces the right row.
        Integer position = positionMap.get(entity.getUrl());
        if (position == null) {
            return;
        }
        // set keeps every index where it was, so positionMap stays valid without a rebuild.
        downloadList.set(position, entity);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DownloadEntity entity = downloadList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.tvTitle.setText(entity.getFileName());
        vh.tvSize.setText(entity.getPercent() + "%");

        // A tap records the entry, then tries to play what is cached so far.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entityClickListener != null) {
                    entityClickListener.onEntityClick(entity);
                }
                if (playCheckListener != null) {
                    // The boolean that canPlayEntity returns is not used here.
                    playCheckListener.canPlayEntity(entity);
                }
            }
        });
        // The percent opens the row's operation sheet.
        vh.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs context to be an Activity, which the constructor guarantees by
                // taking one. OperateCallback carries the holder so the sheet's handlers reach
                // this adapter through holder.adapter.
                new DialogM3U8Operate((Activity) context, entity, new ViewHolder.OperateCallback(vh)).dialog.show();
            }
        });
        // A long press opens the local file.
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (playCheckListener != null) {
                    playCheckListener.onEntityOpen(entity);
                    return true;
                }
                // Without a play-check listener the long press is not consumed.
                return false;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_size)
        public TextView tvSize;

        /**
         * Holds the enclosing adapter so the static OperateCallback can reach it through its
         * holder.
         */
        public DowningM3U8Adapter adapter = DowningM3U8Adapter.this;

        public ViewHolder(@NonNull View vh) {
            super(vh);
            ButterKnife.bind(this, vh);
        }

        /**
         * Operation sheet callback of one row; its holder gives the adapter.
         */
        public static class OperateCallback implements DialogM3U8Operate.Callback2 {
            public ViewHolder holder;

            public OperateCallback(ViewHolder holder) {
                this.holder = holder;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = ViewInflater.inflate(parent, R.layout.item_download_layout_downing, parent, false);
        return new ViewHolder(view);
    }
}
