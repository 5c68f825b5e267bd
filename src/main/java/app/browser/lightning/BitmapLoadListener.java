/*
 * Forwards image-load outcomes to an ImageLoader.ImageLoadCallback. A failure passes its
 * GlideException, which may be null, to onFailure, and a ready resource calls onSuccess with no
 * arguments.
 */
package app.browser.lightning;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class BitmapLoadListener implements ImageLoadListener {
    public final ImageLoader.ImageLoadCallback listener;

    public BitmapLoadListener(ImageLoader.ImageLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target2 target, boolean isFirstResource) {
        // A null callback is allowed, and then both events are ignored. False is returned on both
        // paths.
        if (null != listener) {
            listener.onFailure(e);
        }

        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target2 target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException before the callback runs if the resource is not a
        // Bitmap.
        final Bitmap bitmap = (Bitmap) resource;
        if (null != listener) {
            listener.onSuccess();
        }

        return false;
    }
}
