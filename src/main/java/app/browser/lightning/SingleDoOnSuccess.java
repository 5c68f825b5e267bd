/*
 * Wraps a SourceSingle so that a Consumer2 sees each success value after downstream does.
 * Subscribing wraps the downstream observer in SingleDoOnSuccessObserver, which forwards
 * onSubscribe and onError unchanged and passes dispose and isDisposed on to the upstream
 * Disposable it stored.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleDoOnSuccess<T> extends Single<T> {
    public final SourceSingle<T> source;
    public final Consumer2<? super T> consumer;

    public SingleDoOnSuccess(SourceSingle<T> source, Consumer2<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> s) {
        this.source.subscribe(new SingleDoOnSuccessObserver<>(s, this.consumer));
    }

    public static final class SingleDoOnSuccessObserver<T> implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final Consumer2<? super T> consumer;

        public Disposable upstream;

        public SingleDoOnSuccessObserver(SingleObserver<? super T> actual, Consumer2<? super T> consumer) {
            this.downstream = actual;
            this.consumer = consumer;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second onSubscribe, keeping the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream receives this wrapper, so its dispose calls pass through to upstream.
                this.downstream.onSubscribe(this);
            }
        }

        // The consumer runs after downstream has received the value
        @Override
        public void onSuccess(T value) {
            this.downstream.onSuccess(value);
            // Downstream has already succeeded, so a consumer failure cannot be signaled to it;
            // the error is passed to BaseUtils.throwIfFatal and then to RxJavaPlugins.onError.
            try {
                this.consumer.accept(value);
            } catch (Throwable ex) {
                BaseUtils.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
