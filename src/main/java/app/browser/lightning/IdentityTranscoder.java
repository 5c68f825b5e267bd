/*
 * Transcoder that returns the given resource unchanged, for when the source and target resource
 * types are the same.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    return toTranscode;
  }
}
