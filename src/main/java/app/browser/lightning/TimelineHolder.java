package app.browser.lightning;

/**
 * Holds a timeline together with an associated UID.
 */
public interface TimelineHolder {

  /**
   * Returns the timeline.
   */
  com.google.android.exoplayer2.Wwwwwwwwwwwww getTimeline();

  /**
   * Returns the UID associated with the timeline.
   */
  Object getUid();

}
