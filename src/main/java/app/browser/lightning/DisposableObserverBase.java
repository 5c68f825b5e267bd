/*
 * Base observer that holds its one upstream Disposable in an atomic reference; onSubscribe may set
 * it only once, and dispose swaps in the shared DISPOSED marker that isDisposed checks.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        AtomicReference<Disposable> atomicReference = this.upstream;
        Class<?> cls = getClass();
        Objects.requireNonNull(d, "next is null");
        // Only the first subscription is accepted; a later one is disposed and, unless this
        // observer was already disposed, reported as a resubscription for this class.
        if (atomicReference.compareAndSet(null, d)) {
            return;
        }
        d.dispose();
        if (atomicReference.get() != DisposableHelper.DISPOSED) {
            CommonUtils.failOnResubscribe(cls);
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }
}
