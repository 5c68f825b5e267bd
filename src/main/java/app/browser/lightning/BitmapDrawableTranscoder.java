/*
 * Adapts a bitmap resource into a drawable resource by passing it, with the Resources stored at
 * construction, to LazyBitmapDrawableResource.obtain on each call to transcode; the options
 * argument is not used.
 */
package app.browser.lightning;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable @Override public Resource<BitmapDrawable> transcode(
        @NonNull Resource<Bitmap> bitmapResource, @NonNull Options options) {
        return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
    }
}
