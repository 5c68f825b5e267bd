package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.data.bean.VideoIndexParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.widget.autoScrollPager.viewpager.AutoScrollViewPager;

/**
 * Sections of the video index. A section of type -1 is the banner pager; every other section shows
 * its title, its more icon and a three-column grid of its videos.
 */
public class VideoIndexListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
    public Context context;
    public List<VideoIndexParcel> sections;
    public WebSourceVideoData sourceData;
    /**
     * While paused the banner does not scroll by itself.
     */
    public boolean paused = false;

    public VideoIndexListAdapter(Context context, List<VideoIndexParcel> sections, WebSourceVideoData sourceData) {
        this.context = context;
        this.sourceData = sourceData;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.sections = sections == null ? new ArrayList<VideoIndexParcel>() : new ArrayList<>(sections);
    }

    /**
     * Replaces all sections with a copy of the given list and redraws.
     */
    public void setDataSet(List<VideoIndexParcel> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        notifyDataSetChanged();
    }

    /**
     * Takes effect when the banner is bound again.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    /**
     * 1 is the banner, 0 a section.
     */
    @Override
    public int getItemViewType(int position) {
        return sections.get(position).getType() == -1 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BannerHolder(ViewInflater.inflate(parent, R.layout.item_video_index_list_banner, parent, false));
        }
        return new ColumnHolder(ViewInflater.inflate(parent, R.layout.item_video_index_list_column, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoIndexParcel section = sections.get(position);
        if (holder instanceof BannerHolder) {
            AutoScrollViewPager pager = ((BannerHolder) holder).pager;
            pager.setAdapter(new VideoIndexBannerAdapter(context, section.getVideoList(), sourceData));
            if (paused) {
                pager.handler.removeMessages(0);
                pager.autoScrolling = false;
            } else {
                pager.startAutoScroll();
            }
        } else {
            ColumnHolder columnHolder = (ColumnHolder) holder;
            columnHolder.tvTitle.setText(section.getColumnTitle());
            // A section without an icon keeps the icon view empty.
            if (section.getMoreIcon() != 0) {
                columnHolder.ivMore.setImageResource(section.getMoreIcon());
            } else {
                columnHolder.ivMore.setImageDrawable(null);
            }
            columnHolder.rvList.setAdapter(new VideoCategoryListAdapter(section.getVideoList(), context,
                    null, null, null, sourceData));
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public AutoScrollViewPager pager;

        public BannerHolder(View view) {
            super(view);
            pager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
        }
    }

    public class ColumnHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivMore;
        public RecyclerView rvList;

        public ColumnHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivMore = (ImageView) view.findViewById(R.id.ivMore);
            rvList = (RecyclerView) view.findViewById(R.id.rvList);
            // The grid is set once per holder; the videos scroll with the outer list.
            rvList.setLayoutManager(new GridLayoutManager(context, 3));
            rvList.setNestedScrollingEnabled(false);
        }
    }
}
