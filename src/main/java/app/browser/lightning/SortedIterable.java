package app.browser.lightning;

import java.util.Comparator;

/**
 * An iterable whose elements are ordered by a comparator.
 */
public interface SortedIterable<T> extends Iterable<T>
{

    /**
     * Returns the comparator that orders the elements of this iterable.
     *
     * @return  A comparator
     */
    Comparator<? super T> comparator();
}
