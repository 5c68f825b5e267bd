/*
 * Builds no iterator up front: each iterator() call invokes the source callback afresh and wraps
 * the result in an IndexingIterator that yields IndexedValue items.
 */
package app.browser.lightning;

import java.util.Iterator;

public final class LazyIterable<T> implements Iterable<IndexedValue<? extends T>>, IteratorContract {

    public final Callback0<Iterator<T>> source;

    public LazyIterable(Callback0<? extends Iterator<? extends T>> source) {
        this.source = (Callback0<Iterator<T>>) (Callback0) source;
    }

    @Override
    public Iterator<IndexedValue<? extends T>> iterator() {
        return new IndexingIterator(source.invoke());
    }
}
