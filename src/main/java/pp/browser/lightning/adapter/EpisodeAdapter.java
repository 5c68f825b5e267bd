/*
 * Lists a video's episodes as selectable labels, in a compact or full style fixed at construction.
 * episodes is the data and selectedPosition the highlighted row; setEpisodes, reverse,
 * setSelectedPosition and taps change them and redraw the whole list. A tap reports the episode to
 * episodeListener. In the full style a long press also opens an action menu through host, which
 * must then be a VideoEpisodeListener.
 */
package pp.browser.lightning.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.browser.lightning.EpisodeDialogClickListener;
import app.browser.lightning.R;
import app.browser.lightning.VideoEpisodeListener;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Set once; it picks the row layout, the highlight style and whether taps and long presses
     * move the highlight.
     */
    public boolean isCompact;
    public List<EpisodeParcel> episodes = new ArrayList<>();
    /**
     * Starts at 0, so the first episode is highlighted until another is chosen.
     */
    public int selectedPosition = 0;
    public EpisodeSelectListener episodeListener;
    public EpisodeHost host;

    /**
     * A null or empty list leaves episodes empty.
     */
    public EpisodeAdapter(Activity activity, List<EpisodeParcel> list, boolean isCompact) {
        this.activity = activity;
        this.isCompact = isCompact;
        if (list != null && !list.isEmpty()) {
            episodes.clear();
            episodes.addAll(list);
        }
    }

    /**
     * Null or empty input keeps the current episodes and sends no redraw; selectedPosition is kept
     * even if the new list is shorter. Returns this so calls can be chained.
     */
    public EpisodeAdapter setEpisodes(List<EpisodeParcel> list) {
        if (list != null && !list.isEmpty()) {
            episodes.clear();
            episodes.addAll(list);
            if (selectedPosition < episodes.size()) {
                EpisodeParcel episode = episodes.get(selectedPosition);
            }
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Turns the list around; the highlight stays on the same episode.
     */
    public void reverse() {
        Collections.reverse(episodes);
        // Mirrors the index so the same episode stays highlighted: with 5 episodes and index 1
        // selected, the new index is 5 - 1 - 1 = 3, where that episode now sits.
        selectedPosition = episodes.size() - 1 - selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public EpisodeAdapter setSelectedPosition(int position) {
        // Out-of-range positions and the already-selected one are ignored without a redraw.
        if (position >= 0 && position < getItemCount()) {
            if (selectedPosition != position) {
                selectedPosition = position;
                EpisodeParcel episode = episodes.get(selectedPosition);
                notifyDataSetChanged();
            }
        }
        return this;
    }

    @Override
    public int getItemCount() {
        if (episodes == null) {
            return 0;
        }
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EpisodeParcel parcel = episodes.get(position);
        ViewHolder vh = (ViewHolder) holder;

        vh.tvEpisode.setText(parcel.getCount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (episodeListener != null) {
                    // The listener receives the whole list and the bound position as well as the
                    // episode; in compact style the highlight does not move here.
                    episodeListener.onEpisodeSelected(parcel, episodes, position);
                    if (!isCompact) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Compact rows, or a missing host, leave the long press unconsumed, so false is
                // returned.
                if (!isCompact && host != null) {
                    VideoEpisodeListener listener = (VideoEpisodeListener) host;
                    String[] items = {"※ 嗅探网页浏览", "※ 缓存下载本集", "※ QQ浏览器去下载", "※ DLNA投屏播放"};
                    BaseActivity detailActivity = listener.activity;
                    BaseAlertDialog dialog = new BaseAlertDialog(detailActivity.activity);
                    dialog.setTitle(parcel.getCount());
                    // Each of the four entries is dispatched by EpisodeDialogClickListener with
                    // the host and this episode.
                    dialog.setItems(items, new EpisodeDialogClickListener(listener, parcel));
                    dialog.show();
                    selectedPosition = position;
                    notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        // Styling is set on every bind, for selected and unselected rows alike, because holders
        // are recycled and would otherwise keep an old highlight.
        if (selectedPosition == position) {
            // Compact rows change only the background; full rows also switch the text colour.
            if (isCompact) {
                vh.tvEpisode.setBackgroundResource(2131230829);
            } else {
                vh.tvEpisode.setTextColor(ContextCompat.getColor(activity, 2131099881));
                vh.tvEpisode.setBackgroundResource(2131230828);
            }
        } else {
            if (isCompact) {
                vh.tvEpisode.setBackgroundResource(2131230827);
            } else {
                vh.tvEpisode.setTextColor(ContextCompat.getColor(activity, 2131100123));
                vh.tvEpisode.setBackgroundResource(2131230826);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_episode)
        public TextView tvEpisode;

        public ViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // The layout depends only on isCompact, so all rows of one adapter share a layout.
        if (isCompact) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_episode_layout_compac, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_episode_layout, parent, false);
        }
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public interface EpisodeHost {

    }

    public static interface EpisodeSelectListener {
        /**
         * Called on each tap with the tapped episode, the adapter's list and the row's position.
         */
        public void onEpisodeSelected(EpisodeParcel parcel, List<EpisodeParcel> list, int position);
    }
}
