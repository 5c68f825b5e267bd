/*
 * Wraps a source single so that each success value is first handed to a side-effect consumer
 * before it reaches the downstream observer. Subscription and errors pass straight through, while
 * a consumer failure turns the success into an error.
 */
package app.browser.lightning;

public final class ConsumingSingle<T> extends Single<T> {
    public final SourceSingle<T> source;
    public final Consumer2<? super T> consumer;

    public ConsumingSingle(SourceSingle<T> source, Consumer2<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(SingleObserver<? super T> observer) {
        source.subscribe(new ConsumingObserver(observer));
    }

    public final class ConsumingObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public ConsumingObserver(SingleObserver<? super T> observer) {
            downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T t) {
            // The consumer runs before downstream sees the value, so its effect has already
            // happened by the time onSuccess is delivered.
            try {
                consumer.accept(t);
            } catch (Throwable e) {
                // Fatal throwables are rethrown here; any other failure becomes onError, and
                // onSuccess is then skipped.
                BaseUtils.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
