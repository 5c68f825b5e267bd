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

/**
 * Shows a blurred copy of the loaded bitmap in the target ImageView.
 */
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
        // The result must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) object;
        Context context = this.context;
        int loadMarker = BlurHelper.loadMarker;
        new View(context).setTag("e0");
        BlurOptions options = new BlurOptions();
        options.radius = 10;
        options.sampling = 2;
        BlurHelper.BitmapComposer composer = new BlurHelper.BitmapComposer(context,
            bitmap, options, true, null);
        ImageView view = this.imageView;
        // Width and height come from the source bitmap and are set before either blur path starts.
        options.width = bitmap.getWidth();
        composer.options.height = composer.bitmap.getHeight();
        // The async path blurs on the shared executor and the callback updates the view; otherwise
        // the blur runs on the calling thread.
        if (composer.async) {
            BlurWorker worker = new BlurWorker(view.getContext(), composer.bitmap,
                composer.options,
                new BlurCallback(composer, view));
            BlurWorker.EXECUTOR.execute(new BlurRunnable(worker));
        } else {
            view.setImageDrawable(new BitmapDrawable(composer.context.getResources(),
                BlurUtils.blur(view.getContext(),
                    composer.bitmap,
                    composer.options)));
        }
    }
}
