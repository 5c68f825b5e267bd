package app.browser.lightning;

import android.util.Log;

import java.util.logging.Level;

/**
 * A LogSink that maps java logging levels to Android system log priorities.
 */
public class AndroidLogSink implements LogSink {
    /**
     * Whether or not the android system log is available: true if android.util.Log is supported
     * and false otherwise.
     */
    public static final boolean hasAndroidLog;
    /**
     * Try to load android.util.Log using reflection.
     */
    static {
        boolean found = false;
        try {
            Class.forName("android.util.Log");
            found = true;
        } catch ( ClassNotFoundException cfe) {
            // Android log not found, oh well.
        }
        // Assigned once here, so a missing android.util.Log leaves it false instead of failing
        // class loading.
        hasAndroidLog=found;
    }
    public AndroidLogSink(String name) {
    }

    /**
     * Returns the android system log's equivalent priority for level.
     * Converts a java logging level into an android logging priority.
     * <p>
     * The java logging levels range from {@link Level#FINEST} to
     * {@link Level#SEVERE} to {@link Level#OFF}.  FINEST is the lowest level
     * and SEVERE is the highest level.
     */
    public final int toAndroidPriority(final Level level) {
        // Thresholds follow Level.intValue(): FINE is 500, INFO 800, WARNING 900, SEVERE 1000.
        // CONFIG (700) maps to DEBUG, FINER (400) to VERBOSE, and 1000 or more, OFF included, to
        // ERROR.
        int l = level.intValue();
        if(l<800) { // below INFO
            if(l<500) { // below FINE
                return Log.VERBOSE;
            } else { // FINE and CONFIG
                return Log.DEBUG;
            }
        } else { // INFO and above
            if(l<900) { // INFO
                return Log.INFO;
            }else if( l<1000){ // WARNING
                return  Log.WARN;
            }else {
                return Log.ERROR;
            }
        }
    }

    @Override
    public void log(final Level level, final String msg, final Throwable throwable) {
        // OFF is filtered here because toAndroidPriority would otherwise treat it as ERROR.
        if (level != Level.OFF) {
            toAndroidPriority(level);
            Log.getStackTraceString(throwable);
        }

    }

    @Override
    public void log(final Level level, final String msg) {
        if (level != Level.OFF) {
            toAndroidPriority(level);
        }
    }
}
