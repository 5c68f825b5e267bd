package app.browser.lightning;

import android.util.Log;

/**
 * The update check's log, under one tag.
 */
public final class XUpdateLogger {
    private static String tag = "XUpdate";

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void log(String message) {
        Log.d(tag, message);
    }
}
