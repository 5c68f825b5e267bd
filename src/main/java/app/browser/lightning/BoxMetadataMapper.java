package app.browser.lightning;

import java.util.Objects;

/** Returns its argument unchanged once the held extractor is known not to be null. */
public final class BoxMetadataMapper implements Mapper {

  public final com.google.android.exoplayer2.extractor.mp4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww box;

  public BoxMetadataMapper(com.google.android.exoplayer2.extractor.mp4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww box) {
    this.box = box;
  }

  @Override
  public final Object apply(Object object) {
    // A non-Metadata argument throws ClassCastException before the box is checked.
    Metadata metadata = (Metadata) object;
    // A null box throws NullPointerException; otherwise metadata passes through unchanged.
    Objects.requireNonNull(box);
    return metadata;
  }
}
