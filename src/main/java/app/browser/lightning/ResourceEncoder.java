package app.browser.lightning;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An interface for writing data from a resource to some persistent data store (i.e. a local File cache).
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends FileValidator<Resource<T>> {
    /**
     * Chooses the encode strategy for the given load options.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
