/*
 * Delays subscribing to the main source until a second source emits an item or completes.
 * Downstream receives one SequentialDisposable up front. It first holds the other source's
 * subscription, then the main one's, so disposing downstream cancels whichever is active. An error
 * from the other source before the trigger goes to downstream, and the main source is then never
 * subscribed.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.SequentialDisposable;

public final class ObservableDelaySubscriptionOther<T, U> extends Observable<T> {
    public final ObservableSource<? extends T> source;

    public final ObservableSource<U> other;

    public ObservableDelaySubscriptionOther(final ObservableSource<? extends T> source, final ObservableSource<U> other) {
        super();
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(final Observer<? super T> downstream) {
        final SequentialDisposable serial = new SequentialDisposable();
        // Downstream gets the disposable before anything is subscribed, so it can cancel during
        // the wait.
        downstream.onSubscribe(serial);
        final OtherSubscriber other = new OtherSubscriber(serial, downstream);
        this.other.subscribe(other);
    }

    public final class OtherSubscriber implements Observer<U> {
        public final Observer<? super T> downstream;

        public final SequentialDisposable serial;

        /**
         * Guards against a second trigger: the main source is subscribed at most once, even if the
         * other source emits several items and then completes.
         */
        public boolean done;

        public OtherSubscriber(final SequentialDisposable serial, final Observer<? super T> downstream) {
            super();
            this.serial = serial;
            this.downstream = downstream;
        }

        // The first signal from the other source starts the subscription to the main source.
        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                ObservableDelaySubscriptionOther.this.source.subscribe(new MainSubscriber());
            }
        }

        @Override
        public void onError(final Throwable e) {
            if (this.done) {
                // A late error after the trigger cannot reach downstream again, so it goes to the
                // global RxJavaPlugins handler.
                RxJavaPlugins.onError(e);
            }
            else {
                this.done = true;
                this.downstream.onError(e);
            }
        }

        @Override
        public void onNext(final U t) {
            // Any item from the other source counts as the trigger; its value is ignored.
            this.onComplete();
        }

        @Override
        public void onSubscribe(final Disposable d) {
            this.serial.update(d);
        }

        /**
         * Passes every main-source signal straight to downstream.
         */
        public final class MainSubscriber implements Observer<T> {
            @Override
            public void onComplete() {
                OtherSubscriber.this.downstream.onComplete();
            }

            @Override
            public void onError(final Throwable e) {
                OtherSubscriber.this.downstream.onError(e);
            }

            @Override
            public void onNext(final T t) {
                OtherSubscriber.this.downstream.onNext(t);
            }

            @Override
            public void onSubscribe(final Disposable d) {
                // update disposes the previously held disposable, so switching to the main
                // subscription also cancels the other source.
                OtherSubscriber.this.serial.update(d);
            }
        }
    }
}
