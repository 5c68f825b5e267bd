package app.browser.lightning;

import java.util.ListIterator;

/**
 * A list iterator that wraps another list iterator and transforms each element when it is
 * accessed, with no caching. {@code add()} and {@code set()} are not supported.
 */
public abstract class ForwardingListIterator<F, T>
        extends TransformingIterator<F, T>
        implements ListIterator<T> {

    public ForwardingListIterator(ListIterator<? extends F> backingIterator) {
        super(backingIterator);
    }

    @Override
    public final boolean hasPrevious() {
        // This cast relies on the constructor only accepting a ListIterator as the backing
        // iterator.
        return ((ListIterator<? extends F>) backingIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator<? extends F>) backingIterator).nextIndex();
    }

    @Override
    public final T previous() {
        return transform(((ListIterator<? extends F>) backingIterator).previous());
    }

    /**
     * Each call transforms afresh, so stepping back and forth over one element runs transform
     * again and may return a different object.
     */
    @Override
    public final int previousIndex() {
        return ((ListIterator<? extends F>) backingIterator).previousIndex();
    }

    @Override
    public void add(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(T t) {
        throw new UnsupportedOperationException();
    }
}
