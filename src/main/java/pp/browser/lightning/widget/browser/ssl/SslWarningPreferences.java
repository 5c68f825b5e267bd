package pp.browser.lightning.widget.browser.ssl;

/**
 * What the user chose for a site's certificate warning, kept for the session.
 */
public interface SslWarningPreferences {

    enum Behavior {
        PROCEED,
        CANCEL
    }

    Behavior getBehavior(String url);

    void setBehavior(String url, Behavior behavior);
}
