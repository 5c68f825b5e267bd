package app.browser.lightning;

/**
 * Applies the cookie settings to the WebView's cookie manager.
 */
public interface CookiePolicy {
    void apply();
}
