package app.browser.lightning;

/**
 * One row of a ContextMenuPopup.
 */
public class PopupMenuItem {
    public String title;
}
