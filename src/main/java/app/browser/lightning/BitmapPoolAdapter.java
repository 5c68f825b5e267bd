/*
 * Implements the bitmap pool without pooling anything: get and getDirty both allocate a new bitmap
 * each time, put recycles the given bitmap at once, and clear and trimMemory do nothing.
 */
package app.browser.lightning;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapPoolAdapter implements BitmapPool {
   @Override
   public void clear() {
   }

   @Override
   @NonNull
   public Bitmap get(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   @NonNull
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void put(Bitmap bitmap) {
      bitmap.recycle();
   }

   @Override
   public void trimMemory(int level) {
   }
}
