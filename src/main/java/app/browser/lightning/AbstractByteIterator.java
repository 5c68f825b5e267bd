/*
 * Iterates read-only over the byte array of a ByteArrayIterator, boxing each byte in a
 * ByteWrapper; any other subclass fails the cast.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractByteIterator implements Iterator, CollectionMarker {

	@Override
	public Object next() {
        ByteArrayIterator it = (ByteArrayIterator)this;
		// Past the last byte, next throws with the current index as its message.
		if (it.index >= it.bytes.length) {
			throw new NoSuchElementException(String.valueOf(it.index));
		} else {
			return new ByteWrapper(it.bytes[it.index++]);
		}
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
