/*
 * Observable that completes each subscriber at once without emitting anything, shared through the
 * EMPTY singleton; as a CallableSupplier, its call() returns null.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends Observable<Object> implements CallableSupplier<Object> {

    public static final Observable<Object> EMPTY = new EmptyObservable();

    @Override
    public void subscribeActual(Subscriber<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
