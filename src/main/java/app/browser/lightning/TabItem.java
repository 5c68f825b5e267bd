package app.browser.lightning;

import android.graphics.Bitmap;

/**
 * One row of the tab list: the tab's title, icon and url, and whether it is the tab in front.
 */
public final class TabItem {
    public final String title;
    public final Bitmap favicon;
    public final String url;
    public final boolean selected;

    public TabItem(String title, Bitmap favicon, String url, boolean selected) {
        this.title = title;
        this.favicon = favicon;
        this.url = url;
        this.selected = selected;
    }
}
