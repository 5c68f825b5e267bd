package app.browser.lightning;

/**
 * The icon a tab shows for its page: none, the app's own, or the site's favicon.
 */
public abstract class BrowserIcon {

    public static final class NoIcon extends BrowserIcon {
    }

    public static final class App extends BrowserIcon {
    }

    public static final class Favicon extends BrowserIcon {
    }
}
