/*
 * Adapts an upstream source so that each item is mapped to a Notification whose kind decides what
 * happens downstream: a value is forwarded with onNext, an error ends the stream with onError, and
 * a notification whose value is null ends it with onComplete. subscribeActual wraps each
 * subscriber in a FlatMapNotificationObserver built around the shared mapper. That observer is the
 * Disposable handed downstream, so dispose and isDisposed go straight to the upstream. The done
 * flag keeps the downstream from seeing more than one terminal signal.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;

public final class FlatMapNotifications<T, R> extends UpstreamObservable<T, R> {

    /** Maps each item to a notification and forwards its signal downstream. */
    public static final class FlatMapNotificationObserver<T, R>
            implements Observer<T>, Disposable {
        public final Observer<? super R> downstream;

        public final Mapper2<? super T, ? extends Notification<R>> mapper;

        public Disposable upstream;

        /**
         * Set by the first onError or onComplete; after that, items are dropped and further errors
         * go to RxJavaPlugins.
         */
        public boolean done;

        public FlatMapNotificationObserver(Observer<? super R> actual,
                                           Mapper2<? super T, ? extends Notification<R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second subscription, so upstream is assigned
            // only once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                // Late error notifications go to the global handler.
                if (t instanceof Notification) {
                    Notification<?> n = (Notification<?>) t;
                    if (n.isOnError()) {
                        RxJavaPlugins.onError(n.getError());
                    }
                }
                return;
            }
            Notification<R> result;

            try {
                // A mapper that returns null counts as a failure and takes the catch path below.
                result = Objects.requireNonNull(mapper.apply(t), "The selector returned a null Notification");
            } catch (Throwable ex) {
                ErrorLogger.log(ex);
                // Upstream is disposed before the error is signalled so that it stops sending
                // items into a finished observer.
                upstream.dispose();
                onError(ex);
                return;
            }

            // Error is checked first, so an error notification ends the stream even if it also
            // carries a value.
            if (result.isOnError()) {
                upstream.dispose();
                onError(result.getError());
            } else if (result.value == null) {
                upstream.dispose();
                onComplete();
            } else {
                downstream.onNext(result.getValue());
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onError(Throwable e) {
            // A second error cannot reach the downstream, so it is passed to the global handler
            // rather than dropped.
            if (done) {
                RxJavaPlugins.onError(e);
            } else {
                done = true;
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }

    public FlatMapNotifications(ObservableSource<T> source,
                                Mapper2<? super T, ? extends Notification<R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> s) {
        // Each subscriber gets its own observer and done flag, while the mapper is shared by all
        // of them.
        source.subscribe(new FlatMapNotificationObserver<T, R>(s, mapper));
    }

    public final Mapper2<? super T, ? extends Notification<R>> mapper;
}
