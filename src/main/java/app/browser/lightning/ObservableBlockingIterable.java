/*
 * Each iterator subscribes its own observer to the source, and that observer keeps only the latest
 * notification (value, error or completion) in a volatile field. The iterator reads this field
 * immediately, so consecutive next() calls may repeat a value or skip emitted ones. hasNext()
 * snapshots the notification into buf and next() consumes and clears it.
 */
package app.browser.lightning;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterable whose iterators always return the most recent value emitted by the source.
public final class ObservableBlockingIterable<T> implements Iterable<T> {

    public final RxSource<T> source;

    public final T initialValue;

    @Override
    public Iterator<T> iterator() {
        // Seeding with initialValue gives next() a value to return before the source emits
        // anything.
        LatestValueObserver<T> lvo = new LatestValueObserver<T>(initialValue);
        source.subscribe(lvo);
        return lvo.new LatestValueIterator();
    }

    public ObservableBlockingIterable(RxSource<T> source, T initialValue) {
        this.source = source;
        this.initialValue = initialValue;
    }

    public static final class LatestValueObserver<T> extends RxObserver<T> {
        /**
         * NotificationLite-encoded; volatile so the iterating thread sees writes made on the
         * emitting thread.
         */
        public volatile Object value;

        public LatestValueObserver(T initialValue) {
            this.value = NotificationLite.next(initialValue);
        }

        @Override
        public void onNext(T args) {
            value = NotificationLite.next(args);
        }

        @Override
        public void onError(Throwable e) {
            value = NotificationLite.error(e);
        }

        @Override
        public void onComplete() {
            value = NotificationLite.complete();
        }

        public final class LatestValueIterator implements Iterator<T> {
            public Object buf;

            @Override
            public boolean hasNext() {
                Object o = value;
                this.buf = o;
                // An error still yields true, so the following next() rethrows it.
                return !NotificationLite.isComplete(o);
            }

            @Override
            public T next() {
                try {
                    Object b = buf;
                    // Without a preceding hasNext(), next() reads the current notification
                    // directly.
                    if (b == null) {
                        b = value;
                    }
                    if (NotificationLite.isComplete(b)) {
                        throw new NoSuchElementException();
                    }
                    if (NotificationLite.isError(b)) {
                        // Runtime exceptions propagate unchanged; checked ones are wrapped so they
                        // can leave next().
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(b));
                    }
                    T v = NotificationLite.getValue(b);
                    return v;
                } finally {
                    // Clearing in every path makes the next call take a fresh snapshot.
                    buf = null;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
