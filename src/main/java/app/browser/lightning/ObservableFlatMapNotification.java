/*
 * Turns each notification of a source into an emitted ObservableSource: items go through one
 * mapper, an error goes through another, and completion goes through a supplier. subscribeActual
 * wraps the downstream observer in FlatMapNotificationObserver and subscribes that wrapper to the
 * source. The wrapper keeps the upstream Disposable and hands itself downstream as the Disposable.
 * The emitted sources are passed on as values and are not subscribed here, and both terminal
 * events end the downstream with onNext followed by onComplete.
 */
package app.browser.lightning;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ObservableFlatMapNotification<T, R> extends UpstreamObservable<T, ObservableSource<? extends R>> {
    public final Callable<? extends ObservableSource<? extends R>> onCompleteSupplier;
    public final Mapper2<? super Throwable, ? extends ObservableSource<? extends R>> onErrorMapper;
    public final Mapper2<? super T, ? extends ObservableSource<? extends R>> onNextMapper;

    public ObservableFlatMapNotification(ObservableSource<T> source, Mapper2<? super T, ? extends ObservableSource<? extends R>> onNextMapper,
                                         Mapper2<? super Throwable, ? extends ObservableSource<? extends R>> onErrorMapper, Callable<? extends ObservableSource<? extends R>> onCompleteSupplier) {

        super(source);
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.onCompleteSupplier = onCompleteSupplier;
    }

    @Override
    public void subscribeActual(final Observer<? super ObservableSource<? extends R>> t) {
        Observer mergeObserver = new ObservableFlatMapNotification.FlatMapNotificationObserver<>(t, onNextMapper, onErrorMapper, onCompleteSupplier);
        source.subscribe(mergeObserver);
    }

    public static final class FlatMapNotificationObserver<T, R> implements Observer<T>, Disposable {
        public final Observer<? super ObservableSource<? extends R>> downstream;
        public final Callable<? extends ObservableSource<? extends R>> onCompleteSupplier;
        public final Mapper2<? super Throwable, ? extends ObservableSource<? extends R>> onErrorMapper;
        public final Mapper2<? super T, ? extends ObservableSource<? extends R>> onNextMapper;
        public Disposable upstream;

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts d only when no upstream is set yet; otherwise d is disposed and the
            // duplicate reported, so downstream sees onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            ObservableSource<? extends R> mo;
            try {
                // A null from the supplier becomes an NPE caught below, so downstream gets onError
                // instead of a null value.
                mo = (ObservableSource) Objects.requireNonNull(this.onCompleteSupplier.call(), "The onComplete ObservableSource returned is null");
            } catch (Throwable ex) {
                ErrorLogger.logError(ex);
                this.downstream.onError(ex);
                return;
            }
            // Completion is rewritten as one last emitted source followed by onComplete.
            this.downstream.onNext(mo);
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            ObservableSource<? extends R> mo;
            try {
                mo = (ObservableSource) Objects.requireNonNull(this.onErrorMapper.apply(e), "The onError ObservableSource returned is null");
            } catch (Throwable ex) {
                ErrorLogger.logError(ex);
                // Both errors are kept: for example, a source IOException plus a mapper NPE reach
                // downstream together as one CompositeException.
                this.downstream.onError(new CompositeException(e, ex));
                return;
            }
            // A successful mapping turns the upstream error into a normal value and a normal
            // completion.
            this.downstream.onNext(mo);
            this.downstream.onComplete();
        }

        @Override
        public void onNext(T t) {
            ObservableSource<? extends R> mo;
            try {
                mo = (ObservableSource) Objects.requireNonNull(this.onNextMapper.apply(t), "The onNext ObservableSource returned is null");
            } catch (Throwable ex) {
                ErrorLogger.logError(ex);
                this.downstream.onError(ex);
                return;
            }
            this.downstream.onNext(mo);
        }

        public FlatMapNotificationObserver(Observer<? super ObservableSource<? extends R>> actual, Mapper2<? super T, ? extends ObservableSource<? extends R>> onNextMapper, Mapper2<? super Throwable, ? extends ObservableSource<? extends R>> onErrorMapper, Callable<? extends ObservableSource<? extends R>> onCompleteSupplier) {
            this.downstream = actual;
            this.onNextMapper = onNextMapper;
            this.onErrorMapper = onErrorMapper;
            this.onCompleteSupplier = onCompleteSupplier;
        }

        /**
         * Disposal and its status are delegated to upstream, which these calls expect onSubscribe
         * to have already set.
         */
        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
