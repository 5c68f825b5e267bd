/*
 * Wraps an iterator and yields only the elements the predicate accepts, skipping the rest. Guava's
 * AbstractIterator calls computeNext lazily and caches its result.
 */
package app.browser.lightning;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

public final class FilteringIterator extends AbstractIterator<Object> {
    public final Iterator iterator;
    public final ItemPredicate predicate;

    public FilteringIterator(Iterator iterator2, ItemPredicate predicate2) {
        this.iterator = iterator2;
        this.predicate = predicate2;
    }

    @Override
    public Object computeNext() {
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            if (this.predicate.apply(next)) {
                return next;
            }
        }
        // Marks exhaustion so hasNext turns false; AbstractIterator ignores the null returned
        // here.
        endOfData();
        return null;
    }
}
