/*
 * Emits a single Boolean telling whether every item from the upstream source passes the predicate.
 * Each subscription wraps the downstream observer in an AllMatchObserver, which tests items as
 * they arrive. The first failing item disposes upstream and emits false, then completes. If
 * upstream completes normally, it emits true. The done flag lets only one result or error reach
 * downstream.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

public final class AllMatchObservable<T> extends UpstreamObservable<T, Boolean> {
    public final Predicate<? super T> predicate;

    public AllMatchObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        source.subscribe(new AllMatchObserver<T>(observer, predicate));
    }

    public static final class AllMatchObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Boolean> downstream;
        public final Predicate<? super T> predicate;

        public Disposable upstream;
        public boolean done;

        public AllMatchObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription when upstream is already set, so downstream
            // sees onSubscribe once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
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

        @Override
        public void onNext(T t) {
            // Items arriving after a result has been decided are ignored.
            if (done) {
                return;
            }

            boolean match;
            try {
                match = predicate.test(t);
            } catch (Throwable e) {
                ErrorLogger.log(e);
                upstream.dispose();
                onError(e);
                return;
            }

            // One failing item decides the answer. Upstream is disposed so no more items are
            // tested.
            if (!match) {
                done = true;
                upstream.dispose();
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // After a terminal result, late errors go to the global RxJavaPlugins handler
                // instead of downstream.
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // Reached only if no item failed, so an empty source yields true.
            downstream.onNext(true);
            downstream.onComplete();
        }
    }
}
