/*
 * Lazily maps each element of a source iterator through the subclass's transform, one call per
 * next. hasNext and remove go straight to the source, so remove deletes the source's last returned
 * element.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public TransformingIterator(Iterator<? extends F> iterator) {
        // A null source fails here at construction rather than on first use.
        Objects.requireNonNull(iterator);
        this.source = iterator;
    }
    public abstract T transform(F input);

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final T next() {
        // Results are not cached, so each next call runs transform again on a fresh element.
        return this.transform(this.source.next());
    }

    @Override
    public final void remove() {
        this.source.remove();
    }
}
