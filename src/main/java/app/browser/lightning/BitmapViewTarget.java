/*
 * Receives a loaded bitmap from a Glide request and shows a blurred copy of it in the given image
 * view. Blurry blurs it with radius 10 and sampling 2, asynchronously.
 */
package app.browser.lightning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.blurry.Blurry;

public class BitmapViewTarget extends SimpleTarget {

    @NonNull public final Context context;
    @NonNull public final ImageView imageView;

    public BitmapViewTarget(
        @NonNull Context context,
        @NonNull ImageView imageView
    ) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(
        @NonNull Object object,
        @Nullable Transition resultMarker
    ) {
        // The cast assumes the request was built to load a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) object;
        Blurry.with(context).radius(10).sampling(2).async().from(bitmap).into(imageView);
    }
}
