/*
 * Wraps an iterable lazily. Each call to iterator() passes a fresh source iterator and the
 * predicate to TransformingIterator2.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.Objects;

public final class FilteredIterable2
        extends ChainableIterable<Object> {

    public FilteredIterable2(
        final Iterable source,
        final Mapper predicate
    ) {
        this.source = source;
        this.predicate = predicate;
    }

    public final Iterable source;
    public final Mapper predicate;

    @Override
    public Iterator<Object> iterator() {
        // requireNonNull makes a null predicate fail when iteration starts, not when the iterable
        // is built.
        return new TransformingIterator2(
            source.iterator(),
            Objects.requireNonNull(predicate));
    }
}
