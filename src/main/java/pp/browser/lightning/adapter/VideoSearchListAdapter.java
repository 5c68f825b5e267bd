/*
 * Results live in mData, a list the adapter owns, filled from the constructor's items and replaced
 * whole by addChildItems. onBindViewHolder reads the row's VideoParcel together with
 * webSourceData, the single source all rows share. That source supplies the detail launch's source
 * and code and the referer and user agent for each cover request.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.widget.RoundImageView;

/**
 * 搜索结果适配器
 *
 * Each result shows its cover, title, actors and bottom flag; a click opens the video detail of
 * the source.
 */
public class VideoSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
    public Context context;
    public List<VideoParcel> mData = new ArrayList<>();
    public WebSourceVideoData webSourceData;
    public String searchKeyword;
    public OnItemClickListener onItemClickListener;

    public VideoSearchListAdapter(WebSourceVideoData webSourceData, List<VideoParcel> items, Context context, String searchKeyword) {
        this.webSourceData = webSourceData;
        this.context = context;
        this.searchKeyword = searchKeyword;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        if (items != null) {
            this.mData.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all results with a copy of the given list and redraws.
     */
    public void addChildItems(List<VideoParcel> items) {
        // items must not be null: mData is already cleared when addAll throws on null, so the list
        // would be left empty.
        this.mData.clear();
        this.mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_video_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes mData directly, so it must stay below getItemCount, which is mData's
        // size.
        final VideoParcel item = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvActor.setText(item.getActor());
        // isEmpty treats null and "" alike, so an item without a flag hides the view. The VISIBLE
        // branch is needed because a recycled holder may still be hidden from an earlier item.
        if (TextUtils.isEmpty(item.getBottomRightFlag())) {
            viewHolder.tvBottomTxt.setVisibility(View.GONE);
        } else {
            viewHolder.tvBottomTxt.setVisibility(View.VISIBLE);
            viewHolder.tvBottomTxt.setText(item.getBottomRightFlag());
        }
        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // opens the current video rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // webSourceData must be non-null: getCode is called here on click, and
                // getImgReferer and getUserAgent on every bind.
                IntentLauncher.openVideoDetail(context,
                        item.getLink(), item.getTitle(), item.getCoverUrl(),
                        webSourceData, webSourceData.getCode());
            }
        });
        // The cover is requested with the source's referer and user agent.
        ImageLoader.loadImage(context, item.getCoverUrl(),
                webSourceData.getImgReferer(), webSourceData.getUserAgent(),
                viewHolder.ivGallery, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public RoundImageView ivGallery;
        public TextView tvActor;
        public TextView tvBottomTxt;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivGallery = (RoundImageView) view.findViewById(R.id.ivGallery);
            tvActor = (TextView) view.findViewById(R.id.tvActor);
            tvBottomTxt = (TextView) view.findViewById(R.id.tvBottomTxt);
            // The 3 dp corner radius is set once per holder and converted to pixels for the screen
            // density.
            ivGallery.setRectAdius(UiUtils.dpToPx(3));
        }
    }

    /**
     * Has no methods; the fragment passes an empty one.
     */
    public interface OnItemClickListener {
    }
}
