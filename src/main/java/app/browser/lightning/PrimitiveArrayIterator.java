/*
 * Read-only iteration that casts itself to IntArrayCursor and boxes each int as an UnsignedInt.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read only Iterator for primitive array
 */
public abstract class PrimitiveArrayIterator implements Iterator, Marker4 {
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  public Object next() {
    IntArrayCursor self = (IntArrayCursor) this;
    // Past the end, the exception message holds the failing index. The index advances only after a
    // successful read.
    if (self.index >= self.array.length) {
      throw new NoSuchElementException(String.valueOf(self.index));
    }
    return new UnsignedInt(self.array[self.index++]);
  }

}
