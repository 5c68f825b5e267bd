/*
 * Holds one Integer count, which may be null, fixed at construction.
 */
package app.browser.lightning;

public class TaggedValue {
    public final Integer count;

    public TaggedValue(final String name, final Integer count, final String modeName, final int entryCount, final int width, final String formatName, final boolean multiFrame) {
        this.count = count;
    }
}
