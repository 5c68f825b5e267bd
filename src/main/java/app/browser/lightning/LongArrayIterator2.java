/*
 * Supplies next and remove for a LongArrayIterator: each long comes back boxed in a BoxedLong, and
 * removal is refused.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LongArrayIterator2 implements Iterator, Marker4 {
    @Override
    public Object next() {
        // Casts itself, so only instances that are also a LongArrayIterator can call next without
        // a ClassCastException.
        final LongArrayIterator lu = (LongArrayIterator)this;
        final int index = lu.index;
        final long[] values = lu.values;
        if (index >= values.length) {
            throw new NoSuchElementException(String.valueOf(lu.index));
        }
        // With two values, successive calls return values[0], then values[1], then throw with the
        // message "2".
        lu.index = index + 1;
        final long l = values[index];
        return new BoxedLong(l);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
