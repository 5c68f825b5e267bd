/*
 * Converts the time since an elapsedRealtimeNanos start reading into fractional milliseconds.
 */
package app.browser.lightning;

import android.os.SystemClock;

public final class ElapsedTime {

    public static final int ZERO = 0;
    /**
     * Equals 1e-6, so 2,500,000 ns gives 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1.0d / Math.pow(10.0d, 6.0d);

    public static double elapsedMillis(long timeStartNanos) {
        return (double) (SystemClock.elapsedRealtimeNanos() - timeStartNanos) * NANOS_TO_MILLIS;
    }
}
