package app.browser.lightning;

/**
 * Browser features that depend on the Android version.
 */
public enum Capabilities {
    FULL_INCOGNITO,
    WEB_RTC,
    THIRD_PARTY_COOKIE_BLOCKING
}
