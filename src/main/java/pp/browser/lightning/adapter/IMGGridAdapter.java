/*
 * Shows images in a RecyclerView grid: each cell loads a sized image through ImageLoader, passing
 * the referer and cookie, and a tap opens the image viewer for that image along with the gallery
 * details. The list is kept by reference, so changes the caller makes to it show up once the
 * adapter is notified.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.IntentLauncher;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.R;
import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.bean.IMGParcel;
import app.browser.lightning.ViewInflater;

public class IMGGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public List<IMGParcel> images = new ArrayList<>();
    public GalleryDetailParcel galleryDetail;

    public Context context;

    public String referer,cookie;

    public IMGGridAdapter(Context context, GalleryDetailParcel galleryDetail, List<IMGParcel> images, String referer,String cookie) {
        // Stored by reference, not copied; a null list gives a count of zero.
        this.images = images;
        this.context = context;
        this.galleryDetail = galleryDetail;
        this.referer = referer;
        this.cookie=cookie;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        public ImageView ivPic;


        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills ivPic or throws if the view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IMGParcel image = images.get(position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ImageLoader.loadImageSized(context, image.getImageUrl(), referer,cookie, ((ViewHolder)holder).ivPic, R.drawable.placeholder);
        // Each bind sets a fresh listener capturing this position's image, so a recycled cell
        // opens the image it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openImageViewer(context, galleryDetail, image.getImageUrl(), true, false, referer,cookie);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView attaches the view itself.
        View view = ViewInflater.inflate(parent, R.layout.item_img_grid, parent, false);

        return new ViewHolder(view);
    }
}
