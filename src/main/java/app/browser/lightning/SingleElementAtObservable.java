/*
 * Emits the item at a zero-based index of an observable source as a single success. A subscriber
 * counts items and succeeds on the match. It then disposes the upstream and ignores later signals.
 * A source that ends first completes the downstream with no value. The class can also convert
 * itself back to an ElementAtObservable over the same source and index.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleElementAtObservable<T> extends AbstractSingle<T> implements FuseableObservable<T> {
        public final ObservableSource<T> source;
        /**
         * Zero-based position of the wanted item.
         */
        public final long index;

        public SingleElementAtObservable(ObservableSource<T> source, long index) {
                this.source = source;
                this.index = index;
        }

        @Override
        public void subscribeActual(final Single_Observable<? super T> t) {
                // Each subscription gets its own subscriber, so counts are never shared.
                source.subscribe(new ElementAtSubscriber<T>(t, index));
        }

        @Override
        public Observable<T> fuseToObservable() {
                // Builds the observable form from the same source and index.
                return new ElementAtObservable<T>(source, index, null, false);
        }

        public static final class ElementAtSubscriber<T> implements Observer<T>, Disposable {
                public final Single_Observable<? super T> downstream;

                public final long index;

                public Disposable upstream;

                /**
                 * Number of items skipped so far; it equals the next item's index.
                 */
                public long count;

                /**
                 * Set once a terminal signal goes downstream; later signals are dropped.
                 */
                public boolean done;

                public ElementAtSubscriber(Single_Observable<? super T> actual, long index) {
                        this.downstream = actual;
                        this.index = index;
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
                public void onSubscribe(Disposable d) {
                        // Only the first valid upstream is kept, and downstream is told of it
                        // once.
                        if (DisposableHelper.validate(this.upstream, d)) {
                                this.upstream = d;

                                downstream.onSubscribe(this);
                        }
                }

                @Override
                public void onNext(T t) {
                        if (done) {
                                return;
                        }
                        long c = count;
                        // With index 2 and items a, b, c: a raises count to 1, b to 2, and c
                        // matches and is emitted.
                        if (c == index) {
                                done = true;
                                // Disposing before emitting stops the source from sending more
                                // items.
                                upstream.dispose();
                                downstream.onSuccess(t);
                                return;
                        }
                        count = c + 1;
                }

                @Override
                public void onError(Throwable t) {
                        if (done) {
                                // An error after the match has no subscriber, so it goes to the
                                // global handler.
                                RxJavaPlugins.onError(t);
                                return;
                        }
                        done = true;
                        downstream.onError(t);
                }

                @Override
                public void onComplete() {
                        if (done) {
                                return;
                        }
                        done = true;

                        // The source ended with fewer items than the index, so completion carries
                        // no value.
                        downstream.onComplete();
                }
        }
}
