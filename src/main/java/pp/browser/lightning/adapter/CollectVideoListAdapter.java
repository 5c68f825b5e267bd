/*
 * Shows collected videos in a RecyclerView, one row per VideoCollectData, with title, description,
 * site name, URL and a cover image. The adapter owns its row list: the constructor copies the
 * given list into it, and setItems replaces it wholesale and redraws every row. A tap opens the
 * video's detail screen through the listener's owning fragment. A long press shows a
 * delete/correct popup for that row, with a CollectVideoItemListener carrying the video. Both
 * handlers cast the listener to CollectVideoListener, so the listener passed in must be one.
 */
package pp.browser.lightning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.view.collection.CollectVideoFragment.CollectVideoListener;
import pp.browser.lightning.view.collection.CollectVideoItemListener;
import pp.browser.lightning.view.collection.CollectionActivity;
import pp.browser.lightning.widget.RoundImageView;

public class CollectVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {


    public Context context;

    public OnVideoActionListener listener;

    /**
     * Rows are copied in with addAll, so later changes to a caller's list show only after another
     * setItems call.
     */
    public List<VideoCollectData> videos = new ArrayList<>();
    public CollectVideoListAdapter(Context context, List<VideoCollectData> videos, OnVideoActionListener listener) {
        this.context = context;
        this.listener = listener;
        // A null or empty argument leaves the adapter with zero rows until setItems supplies some.
        if (null != videos && !videos.isEmpty()) {
            this.videos.clear();
            this.videos.addAll(videos);
        }
    }

    /**
     * Replaces the rows with a copy of the given list and redraws. A null list leaves the rows as
     * they are.
     */
    public void setItems(List<VideoCollectData> list) {
        if (list != null) {
            videos.clear();
            videos.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of a NullPointerException.
        return null == videos ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final VideoCollectData video = videos.get(position);
        ((ViewHolder) holder).tvTitle.setText(video.getTitle());

        // TextUtils.isEmpty treats null and "" alike, so both show the fallback text; a
        // description of only spaces passes this check and trims to an empty label.
        if (!TextUtils.isEmpty(video.getDesc())) {
            ((ViewHolder) holder).tvDesc.setText(video.getDesc().trim());
        } else {
            ((ViewHolder) holder).tvDesc.setText("暂无简介");
        }
        ((ViewHolder) holder).tvType.setText(video.getSiteName());
        ((ViewHolder) holder).tvTypeUrl.setText(video.getUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // the listener is always the fragment's own listener; open the video from its host
                    BaseFragment fragment = ((CollectVideoListener) listener).owner;
                    // The screen is launched from the fragment's activity field rather than the
                    // adapter's context.
                    IntentLauncher.openVideoDetail(fragment.activity, video.getUrl(), video.getTitle(),
                            video.getCoverUrl(), null, video.getCode());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != listener) {
                    CollectVideoListener fragmentListener = (CollectVideoListener) listener;
                    // anchor the popup at the last touch point when hosted by CollectionActivity
                    Point point = fragmentListener.owner.getActivity() instanceof CollectionActivity
                            ? ((CollectionActivity) fragmentListener.owner.getActivity()).touchPoint
                            : null;
                    BaseFragment fragment = fragmentListener.owner;
                    // The position passed to the popup is the one captured when this row was
                    // bound, not re-read at the moment of the press.
                    PopupMenus.showDeleteCorrectMenu(fragment.activity, v, position, point,
                            new CollectVideoItemListener(fragmentListener, video));
                }
                // Returning true reports the long press as consumed.
                return true;
            }
        });
        // set image
        ImageLoader.loadImageSized(context, video.getCoverUrl(), video.getImgReferer(), "", ((ViewHolder) holder).ivGallery, 2131230844);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflated against the parent for its layout params but not attached (false), since
        // RecyclerView attaches the row itself.
        view = ViewInflater.inflate(parent, 2131558564, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Declares no methods, but the row handlers require a CollectVideoListener as the listener.
     */
    public interface OnVideoActionListener {
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gallery)
        public RoundImageView ivGallery;
        @BindView(R.id.tv_video_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_site_name)
        public TextView tvType;
        @BindView(R.id.tv_site_url)
        public TextView tvTypeUrl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first: it fills the five annotated fields, and the next line would
            // throw on a null ivGallery without it.
            ButterKnife.bind(this, itemView);
            // The corner radius is 2 dp converted to pixels for the current screen density.
            ivGallery.setRectAdius(UiUtils.dpToPx(2));
        }
    }
}
