/*
 * List item carrying metadata and an expanded flag; its view type is always 10.
 */
package app.browser.lightning;

public final class ViewTypeItem extends TypeBase {
    public Metadata metadata;
    public boolean expanded;

    @Override
    public int getViewType() {
        return 10;
    }
}
