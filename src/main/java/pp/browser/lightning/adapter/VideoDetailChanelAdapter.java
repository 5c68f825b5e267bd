/*
 * Shows a video's channels as a row of tabs in a RecyclerView, keeping its own list of channels
 * and the index of the selected tab. Each bind sets a tab's name and colors the selected tab red
 * with its underline shown, others grey with the underline gone. Clicking a tab, once listener is
 * set, casts listener to VideoDetailChannelListener, passes that channel's episodes to its
 * activity's episodeAdapter, then moves the selection and redraws. setChanels replaces the
 * contents, and reverse flips the order while keeping the same channel highlighted.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pp.browser.lightning.data.bean.ChanelParcel;
import pp.browser.lightning.data.bean.EpisodeParcel;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.VideoDetailChannelListener;

public class VideoDetailChanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ChanelParcel> chanels = new ArrayList<>();
    public int selectedPosition = 0;
    public VideoDetailChanelAdapter(Context context, List<ChanelParcel> chanels){
        this.context = context;
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // leave the tabs alone; null gives no tabs.
        if (chanels != null) this.chanels.addAll(chanels);
    }

    /**
     * selectedPosition is left as is, so the highlight stays at the same index even if a different
     * channel now sits there.
     */
    public void setChanels(List<ChanelParcel> list) {
        chanels.clear();
        chanels.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Turns the tab order around; the selected tab stays the same channel.
     */
    public void reverse() {
        Collections.reverse(chanels);
        // Mirrors the index: with 5 tabs and tab 1 selected, the selection becomes 5 - 1 - 1 = 3,
        // that channel's new place.
        selectedPosition = chanels.size() - 1 - selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chanels == null ? 0 : chanels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ChanelParcel chanel = chanels.get(position);
        ((ViewHolder)holder).tvChanel.setText(chanel.getChanel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    List<EpisodeParcel> episodeList = chanel.getEpisodeList();
                    // hands the chosen channel's episodes to the owner's episode list
                    ((VideoDetailChannelListener) listener).activity.episodeAdapter.setEpisodes(episodeList);
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        if(selectedPosition == position){
            ((ViewHolder)holder).tvChanel.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            ((ViewHolder)holder).viewLine.setVisibility(View.VISIBLE);
        }else{
            ((ViewHolder)holder).tvChanel.setTextColor(ContextCompat.getColor(context,R.color.color_hex63));
            ((ViewHolder)holder).viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.item_video_detail_chanel, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_chanel)
        public TextView tvChanel;
        @BindView(R.id.view_line)
        public View viewLine;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Has no methods; it is only checked for null and then cast, so the object assigned must be a
     * VideoDetailChannelListener or a click throws ClassCastException.
     */
    public ChannelListener listener;
    public interface ChannelListener{

    }
}
