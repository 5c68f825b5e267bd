package app.browser.lightning;

/**
 * One row of a ContextMenuPopup.
 */
public class MenuItem2 {
    public String title;
}
