/*
 * An abstract Timed base built from a start and an end time.
 */
package app.browser.lightning;

public abstract class TimeRange implements Timed {

    public TimeRange(long startTime, long endTime) {
    }

}
