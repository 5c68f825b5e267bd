/*
 * Glide encoder that copies the bytes held by a GifDrawable's decoder into a file and reports
 * success as a boolean. getEncodeStrategy declares that it works on source data.
 */
package app.browser.lightning;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes the original gif to disk. Uses the original gif's underlying bytes.
 */
public class GifStreamEncoder implements Encoder {

    @Override
    public boolean encode(@NonNull Object resource, @NonNull File file, @NonNull EncodeOptions options) {
        // Assumes the resource wraps a GifDrawable; anything else throws ClassCastException rather
        // than returning false.
        GifDrawable drawable = (GifDrawable) ((Resource) resource).get();

        boolean success = false;
        try {
            // A read-only view shares the decoder's data while keeping its own position, so
            // writing it out leaves the decoder's buffer as it was.
            ByteBuffer byteBuffer = drawable.
                    state.
                    frameLoader.
                    gifDecoder.
                    getData().
                    asReadOnlyBuffer();
            ByteBufferUtil.
                    toFile(byteBuffer, file);
            success = true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return success;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull EncodeOptions options) {
        return EncodeStrategy.SOURCE;
    }
}
