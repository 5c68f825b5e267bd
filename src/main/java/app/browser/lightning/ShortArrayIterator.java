/*
 * Walks a short array by index. hasNext holds until index reaches the array length and is false at
 * once for an empty array.
 */
package app.browser.lightning;

public final class ShortArrayIterator extends BaseShortIterator {
    public final short[] array;
    public int index;

    public ShortArrayIterator(short[] array) {
        super();
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }
}
