/*
 * Yields its one element exactly once, even when that element is null. hasNext turns false after
 * the first next, and a second next throws.
 */
package app.browser.lightning;

import java.util.NoSuchElementException;

/**
 * Iterator over a single element.
 */
public final class SingleElementIterator extends SingletonIterator<Object> {
    public final Object element;
    /**
     * Starts false by default and is only ever set to true.
     */
    public boolean consumed;

    public SingleElementIterator(final Object element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.element;
    }
}
