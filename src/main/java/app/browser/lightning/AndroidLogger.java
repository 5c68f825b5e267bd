package app.browser.lightning;

import android.util.Log;

/**
 * Writes the app's log to the Android log.
 */
public final class AndroidLogger implements Logger {
    @Override
    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
