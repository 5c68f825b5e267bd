/*
 * Shows gallery entries in a RecyclerView and picks either an ad slot layout or a regular row for
 * each item. Regular rows show a title, and in web-source mode also the formatted link and an
 * offline marker. Taps and long presses go to the ItemClickListener, and each tap also passes the
 * current webSourceMode. Each cover loads through ImageLoader with a referer and user agent taken
 * from the item or from webSourceMode. After a cover loads, the image view's size goes to
 * adListener. The constructor sets neither webSourceMode nor adListener; both are public fields
 * assigned separately.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.mvp.ItemAdapter;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.view.reading.gallery.GalleryListFragment.GalleryListFragmentRef;

public class GalleryListAdapter extends ItemAdapter<GalleryData, RecyclerView.ViewHolder> implements AdapterCallback {
    public List<GalleryData> galleryItems = new ArrayList<>();

    public Context context;
    /**
     * When true, the referer and user agent come from each item and the link and offline views are
     * shown; when false, they come from webSourceMode.
     */
    public boolean webSource;
    public WebSourceGalleryData webSourceMode;
    public ItemClickListener clickListener;

    /**
     * The list goes to ItemAdapter, and its items list is what getItemViewType and
     * onBindViewHolder read.
     */
    public GalleryListAdapter(List<GalleryData> galleryDataList, Context context, boolean webSource, ItemClickListener clickListener) {
        super(galleryDataList);
        this.context = context;
        this.webSource = webSource;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for items whose isADPos is true, and any other value gets the
        // regular row.
        if (viewType == 1) {
            View view = ViewInflater.inflate(parent, R.layout.fl_gallery_ad, parent, false);
            return new ViewHolderAD(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.item_recycler_vertical, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: if the item at position 3 reports isADPos() true, this returns 1 and that row
        // is inflated from fl_gallery_ad.
        GalleryData item = items.get(position);
        if (item.isADPos()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GalleryData item = items.get(position);
        // Ad rows stay as they were inflated, and only regular rows get text, listeners and a
        // cover.
        if (getItemViewType(position) != 1) {
            ViewHolder vh = (ViewHolder) holder;
            vh.tvTitle.setText(item.getTitle());
            if (webSource) {
                vh.tvUrl.setVisibility(View.VISIBLE);
                vh.tvUrl.setText(UrlUtils.formatUrl(item.getLink()));
                // Both branches set visibility because holders are reused, so an icon shown for an
                // earlier offline item would otherwise stay visible.
                if (item.isOfflineCollection()) {
                    vh.ivOffline.setVisibility(View.VISIBLE);
                } else {
                    vh.ivOffline.setVisibility(View.GONE);
                }
            } else {
                vh.tvUrl.setVisibility(View.GONE);
                vh.ivOffline.setVisibility(View.GONE);
            }
            // The listeners are replaced on every bind, so they close over this bind's item and
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // webSourceMode is read when the tap happens, and it is null if it was
                        // never assigned.
                        clickListener.onItemClick(item, webSourceMode);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemLongClick(v, position, item);
                    }
                    // Returning true consumes the long press, so no click follows the menu.
                    return true;
                }
            });

            // Example: with webSource true and an item whose user agent is empty, the referer is
            // the item's and UA falls back to BrowserApp.userAgent; with webSource false, both
            // come from webSourceMode.
            String imgReferer = webSource ? item.getImgReferer() : webSourceMode.getImgReferer();
            String UA;
            if (webSource) {
                if (!TextUtils.isEmpty(item.getUserAgent())) {
                    UA = item.getUserAgent();
                } else {
                    UA = BrowserApp.userAgent;
                }
            } else {
                if (!TextUtils.isEmpty(webSourceMode.getUserAgent())) {
                    UA = webSourceMode.getUserAgent();
                } else {
                    UA = BrowserApp.userAgent;
                }
            }
            ImageLoader.loadImage(context, item.getCoverUrl(), imgReferer, UA, ((ViewHolder) holder).ivGallery, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    // adListener is read when the load finishes rather than at bind time, so it
                    // reflects any assignment made in between.
                    GalleryItemCallback adListener = GalleryListAdapter.this.adListener;
                    if (adListener != null) {
                        // These are the view's laid-out dimensions at callback time and can be 0
                        // if the view has not been measured yet.
                        int width = ((ViewHolder) holder).ivGallery.getWidth();
                        int height = ((ViewHolder) holder).ivGallery.getHeight();
                        ((GalleryListFragmentRef) adListener).success(position, width, height);
                    }
                }

                @Override
                public void onFailure(GlideException e) {

                }
            });
        }
    }

    public class ViewHolderAD extends RecyclerView.ViewHolder {
        @BindView(R.id.flyt_ad)
        public FrameLayout flytAD;

        public ViewHolderAD(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.ivGallery)
        public ImageView ivGallery;
        @BindView(R.id.tv_url)
        public TextView tvUrl;
        @BindView(R.id.iv_offline)
        public ImageView ivOffline;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemLongClick receives the pressed row view along with the position and item captured at
     * bind time.
     */
    public interface ItemClickListener {
        void onItemClick(GalleryData data, WebSourceGalleryData webSourceMode);

        void onItemLongClick(View view, int position, GalleryData data);
    }

    // EVENT CALLBACK
    public GalleryItemCallback adListener;

    /**
     * Declares no methods; its only use here is as the type of adListener.
     */
    public interface GalleryItemCallback {

    }

}
