/*
 * Emits one fixed value to each subscriber: it signals subscription with a no-op disposable, then
 * delivers the stored value as success.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class JustSingle<T> extends Single<T> {

    public final T value;

    public JustSingle(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Single observers expect onSubscribe before onSuccess; disposing this empty disposable
        // does nothing.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(value);
    }
}
