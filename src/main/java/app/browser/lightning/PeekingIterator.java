/*
 * Iterator that also declares peek, alongside next, for the same element type.
 */
package app.browser.lightning;

import java.util.Iterator;

public interface PeekingIterator<E> extends Iterator<E> {
    E peek();

    @Override
    E next();
}
