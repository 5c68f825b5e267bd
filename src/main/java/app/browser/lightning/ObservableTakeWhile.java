/*
 * Operator that forwards items until the predicate accepts one, then completes. Each subscriber
 * gets a TakeWhileObserver. The done flag guards terminal events, so downstream sees at most one
 * onError or onComplete, and it is set by predicate success, a predicate failure or an upstream
 * terminal event.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableTakeWhile<T> extends AbstractObservableWithUpstream<T, T> {

    public final Predicate<? super T> predicate;

    public ObservableTakeWhile(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new TakeWhileObserver<>(observer, predicate));
    }

    public static final class TakeWhileObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public TakeWhileObserver(Observer<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts d only when no upstream is set yet, so downstream
            // gets onSubscribe once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Once done, later items from the upstream are dropped silently.
            if (done) {
                return;
            }

            downstream.onNext(t);

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                ErrorLogger.logError(e);
                upstream.dispose();
                onError(e);
                return;
            }
            // The item is emitted first; the stream completes once the predicate accepts it.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error after completion goes to RxJavaPlugins.onError instead of downstream, so
            // there is never a second terminal event.
            if (!done) {
                done = true;
                downstream.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // Skipped when the predicate already completed the stream, which prevents a duplicate
            // onComplete.
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
