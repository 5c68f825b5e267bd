package app.browser.lightning;

/**
 * An item that a selection list shows by its title.
 */
public interface TitledItem {
    String getTitle();
}
