/*
 * Subtitle with one event at time zero that holds either no cues or a single text cue. EMPTY is
 * the shared instance with no cues.
 */
package app.browser.lightning;

import java.util.Collections;
import java.util.List;

public final class SingleCueSubtitle2 implements Subtitle {

  public static final SingleCueSubtitle2 EMPTY = new SingleCueSubtitle2();

  public final List<TextCue> cues;

  
  public SingleCueSubtitle2() {
    cues = Collections.emptyList();
  }

  
  public SingleCueSubtitle2(TextCue text) {
    cues = Collections.singletonList(text);
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public List<TextCue> getCues(long timeUs) {
    // Cues apply from time zero onward, and negative times get none.
    return timeUs >= 0 ? cues : Collections.<TextCue>emptyList();
  }

  @Override
  public long getEventTime(int index) {
    com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(index == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Before zero the next event is index 0. From zero on there is no later event, shown by -1.
    return timeUs < 0 ? 0 : -1;
  }

}
