/*
 * Feeds a RecyclerView with the images of a gallery parcel, with ad slots mixed in. Each IMGParcel
 * becomes one row, and its isADPos flag picks view type 1, which gets an ad layout and no binding,
 * or view type 0, which gets an image row. Image rows load their picture through ImageLoader with
 * the gallery's referer and user agent, and open the image viewer on click. When a listener is set
 * and the activity is in offline mode, a long click shows a one-item context menu. The listener
 * field is assigned from outside after construction.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.GlideException;

import java.util.Objects;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.ImageLoader;
import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.bean.IMGParcel;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import app.browser.lightning.SetCoverListener;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;
import pp.browser.lightning.view.reading.gallery.ScreenshotClickListenerImpl;
import pp.browser.lightning.view.reading.gallery.GalleryDetailObserver;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.PopupMenus;

public class GalleryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The IMGParcel list is read again on every count, type and bind call rather than copied.
     */
    public GalleryDetailParcel parcel;
    public WebSourceGalleryData data;
    public Context context;
    /**
     * When true, the referer and user agent passed to both image loading and the image viewer are
     * empty strings.
     */
    public boolean skipHeaders;
    /**
     * Stays null unless assigned from outside. While it is null, the load callback does nothing
     * and long clicks are not consumed.
     */
    public ItemListener listener;

    public GalleryDetailAdapter(Context context, boolean skipHeaders, WebSourceGalleryData data, GalleryDetailParcel parcel) {
        this.context = context;
        this.parcel = parcel;
        this.data = data;
        this.skipHeaders = skipHeaders;
    }

    /**
     * Declares no methods; the code that uses listener casts it to ScreenshotClickListenerImpl.
     */
    public interface ItemListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPic)
        public ImageView ivPic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public class ViewHolderAD extends RecyclerView.ViewHolder {

        @BindView(R.id.flytAD)
        public FrameLayout flytAD;

        public ViewHolderAD(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public int getItemCount() {
        // A null image list counts as zero rows, so the type and bind methods, which read the list
        // without a null check, are never reached for it.
        return parcel.getIMGParcels() == null ? 0 : parcel.getIMGParcels().size();
    }

    @Override
    public int getItemViewType(int position) {
        IMGParcel p = parcel.getIMGParcels().get(position);
        // Ad slots are view type 1 and every other entry is view type 0; onCreateViewHolder and
        // onBindViewHolder both branch on these two values.
        if (p.isADPos())
            return 1;

        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final IMGParcel imgParcel = parcel.getIMGParcels().get(position);

        // Ad rows keep their inflated layout untouched, and returning here also avoids the casts
        // to ViewHolder below, which would fail for a ViewHolderAD.
        if (getItemViewType(position) == 1) {
            return;
        }

        // An empty user agent from the gallery data falls back to BrowserApp.userAgent.
        ImageLoader.loadImage(context, imgParcel.getImageUrl(),
                skipHeaders ? "" : data.getImgReferer(),
                skipHeaders ? "" : (TextUtils.isEmpty(data.getUserAgent()) ? BrowserApp.userAgent : data.getUserAgent()),
                ((ViewHolder) holder).ivPic,
                new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                        // Only a ScreenshotClickListenerImpl works here, since the listener is
                        // cast to that class.
                        if (listener != null) {
                            ((ViewHolder) holder).ivPic.getWidth();
                            ((ViewHolder) holder).ivPic.getHeight();
                            GalleryDetailActivity activity = ((ScreenshotClickListenerImpl) listener).activity;
                            Objects.requireNonNull(activity);
                        }
                    }

                    @Override
                    public void onFailure(GlideException e) {

                    }
                });

        ((ViewHolder) holder).ivPic.setTag(2131886344, imgParcel.getImageUrl());
        ((ViewHolder) holder).ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the tag written during binding, so a recycled view opens
                // the image it currently shows. For example, with skipHeaders false and an empty
                // gallery user agent, the viewer gets the gallery referer and
                // BrowserApp.userAgent.
                IntentLauncher.openImageViewer(context, parcel,
                        (String) v.getTag(2131886344),
                        true, true,
                        skipHeaders ? "" : data.getImgReferer(),
                        skipHeaders ? "" : (TextUtils.isEmpty(data.getUserAgent()) ? BrowserApp.userAgent : data.getUserAgent()));
            }
        });
        ((ViewHolder) holder).ivPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every path that shows no popup returns false, so the long click is left
                // unconsumed.
                if (null != listener) {
                    IMGParcel p = imgParcel;
                    ScreenshotClickListenerImpl impl = (ScreenshotClickListenerImpl) listener;
                    GalleryDetailActivity activity = impl.activity;
                    // Offer the "set as cover" menu only when the activity allows it
                    if (activity.offlineMode) {
                        BaseActivity baseActivity = activity.baseActivity;
                        String imageUrl = p.getImageUrl();
                        // The last touch point recorded by the activity is passed to showPopup to
                        // place the popup.
                        Point point = impl.activity.touchPoint;
                        GalleryDetailObserver action = new GalleryDetailObserver(impl);
                        ContextMenuPopup popup = new ContextMenuPopup(baseActivity, v);
                        popup.setItems("\u8bbe\u4e3a\u5c01\u9762");
                        // Choosing the single menu item hands the image URL to SetCoverListener,
                        // together with an observer wrapping the listener.
                        popup.setOnItemClickListener(new SetCoverListener(action, imageUrl));
                        PopupMenus.showPopup(true, popup, v, point, null);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 gets the ad layout, bound as ViewHolderAD; any other value gets the image
        // layout, bound as ViewHolder.
        if (viewType == 1) {
            View v = ViewInflater.inflate(parent, 2131558549, parent, false);
            return new ViewHolderAD(v);
        }

        View imgView = ViewInflater.inflate(parent, 2131558587, parent, false);
        return new ViewHolder(imgView);
    }

}
