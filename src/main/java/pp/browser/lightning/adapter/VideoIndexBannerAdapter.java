/*
 * Feeds a recycling pager with banner pages, one per VideoParcel, each showing a cover image or,
 * for ad slots, an ad container. The constructor copies the given list and adds one blank
 * VideoParcel when it is null or empty, so the pager always has at least one page. getView reuses
 * the view passed in, finding its BannerHolder through the view tag, or inflates a new page and
 * attaches a holder. A click on a normal page opens the video detail screen with the video's link,
 * title and cover plus videoData and its code.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.IntentLauncher;
import app.browser.lightning.ImageLoader;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import app.browser.lightning.AdapterCallback;
import pp.browser.lightning.widget.autoScrollPager.adapter.RecyclingPagerAdapter;

public class VideoIndexBannerAdapter extends RecyclingPagerAdapter implements AdapterCallback {
    public Context context;
    public List<VideoParcel> videos;
    public WebSourceVideoData videoData;

    public VideoIndexBannerAdapter(Context context, List<VideoParcel> videos, WebSourceVideoData videoData){
        this.context = context;
        this.videoData = videoData;
        this.videos = videos==null ? new ArrayList<VideoParcel>() : new ArrayList<>(videos);
        if((videos == null ? 0 : videos.size())==0){
            VideoParcel empty = new VideoParcel();
            this.videos.add(empty);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        BannerHolder holder;
        View v = view;
        final VideoParcel video = videos.get(position);
        // A recycled view already carries its BannerHolder as its tag, so findViewById runs only
        // for newly inflated pages.
        if(v == null){
            holder = new BannerHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_video_index_banner,viewGroup,false);
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.adContainer = (FrameLayout) v.findViewById(R.id.ad_container);
            v.setTag(holder);
        }else{
            holder = (BannerHolder) v.getTag();
        }
        if(position<videos.size()){
            // Ad pages show the container, put the default image in the image view and drop any
            // click handler left from the view's earlier use.
            boolean isGDTAdPos = video != null && video.isADPos();
            if(isGDTAdPos){
                holder.adContainer.setVisibility(View.VISIBLE);
                ImageLoader.loadDefaultImage(context, holder.image);
                holder.image.setOnClickListener(null);
            }else{
                holder.adContainer.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A missing video or an empty link makes the click do nothing.
                        if(videos.get(position)==null || TextUtils.isEmpty(videos.get(position).getLink())){
                            return;
                        }
                        IntentLauncher.openVideoDetail
                                (context,videos.get(position).getLink(),videos.get(position).getTitle(),videos.get(position).getCoverUrl(),videoData, videoData.getCode());
                    }
                });
                // With no cover URL the default image shows; otherwise the cover loads with
                // videoData's referer and user agent, using the vertical placeholder while it
                // loads.
                if(videos.get(position)==null || TextUtils.isEmpty(videos.get(position).getCoverUrl())){
                    ImageLoader.loadDefaultImage(context, holder.image);
                }else{
                    ImageLoader.loadImageSized(context,videos.get(position).getCoverUrl(),videoData.getImgReferer(),videoData.getUserAgent(),
                            holder.image, R.drawable.video_placeholder_verticle);
                }
            }
        }

        return v;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    public static class BannerHolder{
        public FrameLayout adContainer;
        public ImageView image;
    }
}
