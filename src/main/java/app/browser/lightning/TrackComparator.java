/*
 * Comparator over track format entries, with the behaviour chosen by kind. Kind 0, used by
 * ORDERING, sorts by ascending format rank.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class TrackComparator implements Comparator {
  public static final TrackComparator ORDERING =
          new TrackComparator(0);
  public static final TrackComparator NATURAL =
          new TrackComparator(1);

  @Override
  public int compare(Object o1, Object o2) {
    switch (this.kind) {
      case 0:
        return Integer.compare(((TrackFormatList.Format2) o1).format.rank, ((TrackFormatList.Format2) o2).format.rank);
      default:
        // imposes no order: every pair compares as equal
        int[] ignored = DefaultTrackSelector.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return 0;
    }
  }

  /**
   * Kind 0 casts both arguments to TrackFormatList.Format2, so ORDERING may compare only those.
   * For example, ranks 3 and 1 give a positive result, which puts rank 1 first.
   */
  public final int kind;

  public TrackComparator(int kind) {
    this.kind = kind;
  }
}
