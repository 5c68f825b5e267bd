package app.browser.lightning;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} with a single event at time zero, after which its cues apply.
 */
public final class SingleCueSubtitle implements Subtitle {

  public final List<TextCue> cues;

  /** @param cues The {@link TextCue}s. */
  public SingleCueSubtitle(List<TextCue> cues) {
    this.cues = cues;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Index 0 (time zero) is the next event only for negative times; from zero on there is none,
    // so -1.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<TextCue> getCues(long timeUs) {
    // Returns the same list for every time at or after zero.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

}
