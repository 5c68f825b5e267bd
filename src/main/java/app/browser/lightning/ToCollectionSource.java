/*
 * Collects every item of the upstream into a collection and emits that collection as one item
 * followed by completion. A fresh collection is requested from the supplier on each subscription,
 * so subscribers never share one.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ToCollectionSource<T, U extends Collection<? super T>> extends UpstreamObservable<T, U> {
    public final Callable<U> collectionSupplier;

    public ToCollectionSource(ObservableSource<T> source, Callable<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }

    public ToCollectionSource(ObservableSource<T> source, int initialCapacity) {
        super(source);
        // The capacity only sizes the ArrayList each subscription starts with.
        this.collectionSupplier = new Functions.ArrayListCapacityCallable(initialCapacity);
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        U collection;
        // A throwing supplier or a null collection is logged and sent to the observer as an error,
        // and the source is never subscribed.
        try {
            U call = collectionSupplier.call();
            Objects.requireNonNull(call, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
            collection = call;
        } catch (Throwable th) {
            ErrorLogger.logError(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        source.subscribe(new ToCollectionSource.ToCollectionObserver<>(observer, collection));
    }

    public static final class ToCollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
        public U collection;
        public final Observer<? super U> downstream;
        public Disposable upstream;

        public ToCollectionObserver(Observer<? super U> observer, U collection) {
            this.downstream = observer;
            this.collection = collection;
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
        public void onComplete() {
            U u = this.collection;
            // The field is cleared before emitting so the collection is delivered once and not
            // kept by this observer afterwards.
            this.collection = null;
            this.downstream.onNext(u);
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable th) {
            // On error the partial collection is dropped and never emitted.
            this.collection = null;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            this.collection.add(t);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate accepts only the first Disposable, and only then is this observer passed
            // downstream as its handle for dispose and isDisposed.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
