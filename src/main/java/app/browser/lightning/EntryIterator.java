/*
 * Wraps an iterator of map entries: hasNext delegates directly, and next casts each element to
 * Map.Entry before passing it to a Guava Maps helper.
 */
package app.browser.lightning;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator extends SingletonIterator {
    public final Iterator iterator;

    public EntryIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return Maps.Wwwwwwwwwwwwwwwwwwwwwwwww((Map.Entry) iterator.next());
    }
}
