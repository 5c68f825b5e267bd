/*
 * Handles a ready resource by casting it to a Bitmap; any other type throws ClassCastException.
 */
package app.browser.lightning;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapResultHandler extends ResourceTarget {
	@Override
	public void onResourceReady(@NonNull Object resource, @Nullable ResultMarker marker) {
		Bitmap bitmap = (Bitmap)resource;
	}
}
