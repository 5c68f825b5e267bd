/*
 * Holds a drawer entry's title, icon resource and enabled flag; each constructed item starts
 * enabled.
 */
package app.browser.lightning;

public class DrawerItem {
    public String title;
    /**
     * The only constructor always overwrites this default.
     */
    public int iconResId = 2131231135;
    public boolean enabled;

    public DrawerItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
        enabled = true;
    }
}
