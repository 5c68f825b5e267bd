package app.browser.lightning;

/**
 * The download settings a download listener works with; they are kept in AppPreferences.
 */
public final class DownloadSettings {
}
