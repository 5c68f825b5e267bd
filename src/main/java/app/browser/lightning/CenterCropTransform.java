/*
 * Scales a bitmap so it covers the requested size, centring it so any overflow extends equally
 * past both edges, and draws it into a pooled bitmap. A fixed identifier feeds the disk cache key,
 * and equality by type plus a constant hash make all instances interchangeable as cache keys.
 */
package app.browser.lightning;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterCropTransform extends Transformation2 {

    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Charsets.DEFAULT);

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform;
        Paint paint = com.bumptech.glide.load.resource.bitmap.Wwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        // When the size already matches, the input is returned as is and nothing is taken from the
        // pool.
        if (result.getWidth() != outWidth || result.getHeight() != outHeight) {
            Matrix m = new Matrix();
            float scale;
            float dx = 0, dy = 0;
            // Compares aspect ratios by cross-multiplying integers: a relatively wider source is
            // scaled to the target height and shifted horizontally. Example: 200x100 into 100x100
            // gives 20000 > 10000, scale 1.0 and dx = (100 - 200) * 0.5 = -50.
            if (result.getWidth() * outHeight > outWidth * result.getHeight()) {
                scale = (float) outHeight / (float) result.getHeight();
                dx = (outWidth - result.getWidth() * scale) * 0.5f;
            } else {
                scale = (float) outWidth / (float) result.getWidth();
                dy = (outHeight - result.getHeight() * scale) * 0.5f;
            }
            m.setScale(scale, scale);
            m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

            @NonNull Bitmap.Config config =
                    com.bumptech.glide.load.resource.bitmap.Wwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(toTransform);

            // The destination comes from the pool at the target size and copies the alpha flag of
            // the source, so transparent inputs stay transparent.
            Bitmap bitmap = bitmapPool.get(outWidth, outHeight, config);
            bitmap.setHasAlpha(toTransform.hasAlpha());
            result = bitmap;

            com.bumptech.glide.load.resource.bitmap.Wwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(toTransform, result, m);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the constant identifier is written, so every instance produces the same key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
