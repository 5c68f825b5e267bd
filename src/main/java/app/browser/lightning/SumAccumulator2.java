package app.browser.lightning;

/** Adds up long values into a running sum. */
public interface SumAccumulator2 {

  void increment();

  void add(long value);

  /**
   * Returns the total of all values counted or added so far.
   */
  long sum();
}
