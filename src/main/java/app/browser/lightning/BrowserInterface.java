package app.browser.lightning;

/**
 * A screen that hears whether the app's configuration could be fetched.
 */
public interface BrowserInterface {
    void onConfigChecked(boolean isChecked);
}
