/*
 * A list item whose type code is always the fixed value 7.
 */
package app.browser.lightning;

public final class TypeCodeSource extends ListItemBase {
    @Override
    public int getTypeCode() {
        return 7;
    }
}
