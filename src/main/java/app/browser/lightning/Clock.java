package app.browser.lightning;

public abstract class Clock {

    /** Clock backed by {@link System#nanoTime()}. */
    public static final Clock SYSTEM =
            new Clock() {

                @Override
                public long nowNanos() {
                    // Reading the field makes sure Timing is initialized.
                    TimingProvider provider = Timing.PROVIDER;
                    return System.nanoTime();
                }
            };

    /**
     * Readings are in nanoseconds. Compare only differences, since the origin used by SYSTEM is
     * arbitrary.
     */
    public abstract long nowNanos();
}
