/*
 * Filters an Iterable lazily. Each iterator() call wraps a fresh source iterator in a
 * FilteringIterator with the predicate, so a null predicate fails there and not in the
 * constructor.
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.Objects;

public final class FilteredIterable extends AbstractIterable<Object> {

    public final Iterable source;
    public final ItemPredicate predicate;

    @Override
    public Iterator<Object> iterator() {
        Iterator iterator = source.iterator();
        Objects.requireNonNull(iterator);
        Objects.requireNonNull(predicate);
        return new FilteringIterator(iterator, predicate);
    }

    public FilteredIterable(Iterable unfiltered, ItemPredicate predicate) {
        source = unfiltered;
        this.predicate = predicate;
    }
}
