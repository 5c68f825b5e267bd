package app.browser.lightning;

/**
 * The app's log: tagged messages, and errors with their cause.
 */
public interface Logger {
    void log(String tag, String message);

    void log(String tag, String message, Throwable throwable);
}
