/*
 * Yields ints from first toward last in steps of step, and ends after yielding last itself.
 */
package app.browser.lightning;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends BaseIntIterator {
  public final int last;
  public final int step;
  public boolean inRange;
  public int next;


  public IntRangeIterator(int first, int last, int step) {
    this.step = step;
    this.last = last;
    this.inRange = step > 0 ? first <= last : first >= last;
    this.next = this.inRange ? first : last;
  }

  @Override
  public boolean hasNext() {
    return inRange;
  }

  @Override
  public int nextInt() {
    int value = next;
    // With first 1, last 5 and step 2 this yields 1, 3, 5. An empty range, such as 5 to 1 with
    // step 1, starts at last with inRange false, so nextInt throws.
    if (value == last) {
      if (!inRange) {
        throw new NoSuchElementException();
      }
      inRange = false;
    } else {
      next += step;
    }
    return value;
  }
}
