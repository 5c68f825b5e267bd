/*
 * Returns the given resource unchanged and adds nothing to the disk cache key. IDENTITY is one
 * shared instance that works for any resource type.
 */
package app.browser.lightning;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
