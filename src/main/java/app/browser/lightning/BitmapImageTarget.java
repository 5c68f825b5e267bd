/*
 * Shows a Bitmap in the wrapped ImageView; showBitmap casts its argument, so callers must pass a
 * Bitmap.
 */
package app.browser.lightning;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageTarget {
    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void showBitmap(Object obj) {
        ((ImageView) this.view).setImageBitmap((Bitmap) obj);
    }
}
