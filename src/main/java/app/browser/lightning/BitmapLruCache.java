/*
 * Caches bitmaps by string key and weighs each entry by its byte count, so the constructor's
 * capacity is a total in bytes.
 */
package app.browser.lightning;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        Bitmap anonymousVersion = value;
        Intrinsics.checkNotNull(key, "key");
        Intrinsics.checkNotNull(anonymousVersion, "value");
        // Example: a 100 by 100 ARGB_8888 bitmap counts 40000 toward the limit.
        return anonymousVersion.getByteCount();
    }
}
