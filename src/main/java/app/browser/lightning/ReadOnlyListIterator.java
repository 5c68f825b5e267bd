/*
 * List iterator base whose add and set are final and throw UnsupportedOperationException, so
 * subclasses stay read-only.
 */
package app.browser.lightning;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends SingletonIterator<E> implements ListIterator<E> {
    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
