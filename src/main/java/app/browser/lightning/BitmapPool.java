/*
 * Pool of reusable bitmaps: trimming by memory level, clearing, returning bitmaps, and fetching
 * them by size and config.
 */
package app.browser.lightning;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {

    void trimMemory(int level);

    void clear();

    void put(Bitmap bitmap);

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config prefConfig);

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config prefConfig);
}
