/*
 * Forwards at most count items from the source to the downstream observer, then disposes the
 * upstream and completes. TakeSubscriber keeps the remaining count and a done flag. After
 * completion or an error, any further items and terminal signals are dropped, and late errors go
 * to RxJavaPlugins.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class TakeOperator<T> extends UpstreamObservable<T, T> {
    public final long count;

    public TakeOperator(ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new TakeSubscriber<T>(observer, count));
    }

    public static final class TakeSubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public boolean done;
        public Disposable upstream;
        public long remaining;
        public TakeSubscriber(Observer<? super T> observer, long count) {
            this.downstream = observer;
            this.remaining = count;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Disposing here stops the source once the last allowed item has been forwarded.
                upstream.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (done) {
                RxJavaPlugins.onError(error);
            } else {
                done = true;
                upstream.dispose();
                downstream.onError(error);
            }
        }

        @Override
        public void onNext(T item) {
            if (!done) {
                // The count is decremented before emitting. With count 2, the first item takes
                // remaining from 2 to 1 and is only forwarded. The second takes it from 1 to 0, is
                // forwarded, and then onComplete disposes the upstream.
                long localRemaining = remaining;
                remaining = localRemaining - 1;
                if (localRemaining > 0) {
                    boolean stop = remaining == 0;
                    downstream.onNext(item);
                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                // A count of 0 disposes the upstream and completes the downstream at once through
                // an empty disposable, so no item is ever forwarded.
                if (remaining == 0) {
                    done = true;
                    d.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }
    }
}
