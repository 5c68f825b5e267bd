package app.browser.lightning;

import androidx.annotation.GuardedBy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Element counts with cached set and list views, guarded by a lock. */
public final class LockedCountingList<E> implements Iterable<E> {
    public final Object lock = new Object();

    @GuardedBy("lock")
    public final Map<E, Integer> counts = new HashMap<>();

    @GuardedBy("lock")
    public Set<E> set = Collections.emptySet();

    /**
     * List used for iteration.
     */
    @GuardedBy("lock")
    public List<E> list = Collections.emptyList();

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            // The iterator is used after the lock is released. It stays consistent only while the
            // list it came from is not modified in place.
            return list.iterator();
        }
    }
}
