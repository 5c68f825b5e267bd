package app.browser.lightning;

/**
 * Joins a message prefix and a number, e.g. format("WEBVIEW_", 2) gives "WEBVIEW_2".
 */
public final class MessageFormats {
    public static String format(String prefix, int value) {
        return prefix + value;
    }
}
