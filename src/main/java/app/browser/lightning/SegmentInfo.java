/*
 * Immutable holder that pairs a format with a start position and a duration, all set once in the
 * constructor.
 */
package app.browser.lightning;

public final class SegmentInfo {

  public final TextCue format;
  public final long startPositionUs;
  public final long durationUs;

  public SegmentInfo(TextCue format, long startPositionUs, long durationUs) {
    this.format = format;
    this.startPositionUs = startPositionUs;
    this.durationUs = durationUs;
  }
}
