/*
 * Base for read-only iterators over bytes: subclasses supply nextByte, next boxes it as an Object,
 * and remove always throws.
 */
package app.browser.lightning;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator, IteratorMarker {
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object next() {
        return nextByte();
    }

    public abstract byte nextByte();
}
