/*
 * Read-only iterator with two modes fixed by the constructor used. Mode 0 wraps another iterator
 * and yields IndexedValue pairs of running index and element. Mode 1 walks an array and returns
 * its elements directly. remove always throws in both modes.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class IndexingIterator<T> implements Iterator, Marker4 {
  /**
   * In mode 0 this holds the index given to the next element; in mode 1 it holds the next array
   * slot.
   */
  public int position;
  public final int mode;
  public final Object source;
  public IndexingIterator(Iterator<? extends T> iterator) {
    mode = 0;
    Intrinsics.checkParameterIsNotNull(iterator, "iterator");
    source = iterator;
  }
  @Override
  public boolean hasNext() {
    switch (mode) {
      case 0:
        return ((Iterator) source).hasNext();
      default:
        return position < ((Object[])source).length;
    }
  }
  @Override
  public Object next() {
    switch (mode) {
      case 0:
        {
          int index = position;
          position = index + 1;
          // The index only goes negative after position overflows past Integer.MAX_VALUE elements.
          if (index < 0) {
            GeneralUtils.throwIndexOverflow();
            throw null;
          }
          Object next = ((Iterator) source).next();
          return new IndexedValue<>(index, next);
        }
      default:
        try {
          return ((Object[])source)[position++];
        } catch (ArrayIndexOutOfBoundsException e) {
          // Moving position back keeps it at the array length, so later calls past the end keep
          // throwing instead of drifting further.
          position--;
          throw new NoSuchElementException(e.getMessage());
        }
    }
  }
  @Override
  public void remove() {
    switch (mode) {
      case 0:
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
  }
  public IndexingIterator(T[] array) {
    mode = 1;
    source = array;
  }
}
