package app.browser.lightning;

/**
 * Loads the home page into a new tab.
 */
public interface HomePageInitializer extends UrlLoader {
}
