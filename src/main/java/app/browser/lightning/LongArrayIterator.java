/*
 * Iteration state over a non-null long array: index starts at 0, and hasNext holds while it is
 * below the array length.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class LongArrayIterator extends LongArrayIterator2 {
    public final long[] values;
    public int index;

    public LongArrayIterator(long[] array) {
        Intrinsics.checkNotNull(array, "array");
        values = array;
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }
}
