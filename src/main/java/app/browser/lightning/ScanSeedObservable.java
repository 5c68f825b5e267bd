/*
 * Reduces an observable source to a single result, starting from a seed. The seed comes from the
 * supplier on each subscription. Each item then goes to an accumulator inside ScanSeedSingle's
 * observer, which reports the result to the single observer.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ScanSeedObservable<T, R> extends BaseSingle<R> {
        public final ObservableSource<T> source;
        public final Callable<R> seedSupplier;
        public final ThrowingBiFunction<R, ? super T, R> accumulator;

        public ScanSeedObservable(ObservableSource<T> source, Callable<R> seedSupplier, ThrowingBiFunction<R, ? super T, R> accumulator) {
                this.source = source;
                this.seedSupplier = seedSupplier;
                this.accumulator = accumulator;
        }

        @Override
        public void subscribeActual(SingleObserver<? super R> t) {
                R r;

                // A fresh seed per subscription keeps separate subscribers from sharing
                // accumulator state.
                try {
                        // A null seed becomes a NullPointerException and takes the error path
                        // below.
                        r = Objects.requireNonNull(seedSupplier.call(), "The seedSupplier returned a null value");
                } catch (Throwable ex) {
                        // The failure is logged, then sent to the observer as an error along with
                        // an empty disposable. Return skips subscribing to the source.
                        ErrorLogger.report(ex);
                        EmptyDisposable.error(ex, t);
                        return;
                }

                source.subscribe(new ScanSeedSingle.ScanSeedObserver<>(t, accumulator, r));
        }
}
