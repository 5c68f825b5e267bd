/*
 * Passes the outcome of an image load to an ImageLoader.ImageSizeCallback. On success the loaded
 * resource is cast to a Bitmap and handed over. On failure the app icon, decoded from resources,
 * is handed over instead, so the callback receives a bitmap either way.
 */
package app.browser.lightning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class BitmapLoadListener2 implements LoadListener {

    public final ImageLoader.ImageSizeCallback target;
    public final Context context;

    @Override
    public boolean onResourceReady(Object resource, Object model, LoadTarget target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the load produced anything other than a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        this.target.onBitmap(bitmap);
        return false;
    }

    public BitmapLoadListener2(ImageLoader.ImageSizeCallback target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, LoadTarget target, boolean isFirstResource) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded, and in
        // that case the callback receives null.
        this.target.onBitmap(BitmapFactory.decodeResource(context.getResources(), AppUtils.getAppIcon(context)));
        return false;
    }
}
