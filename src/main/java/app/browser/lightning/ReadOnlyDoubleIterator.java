/*
 * Turns a primitive nextDouble source into an Iterator<Double>. Subclasses supply nextDouble and
 * hasNext, next boxes the result, and remove always throws.
 */
package app.browser.lightning;

import java.util.Iterator;

/**
 * Iterator for read-only collections (doesn't support remove).
 */
public abstract class ReadOnlyDoubleIterator implements Iterator<Double>, MappedMarker {
    abstract public double nextDouble();
    
    @Override
    public Double next() {
        return nextDouble();
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
