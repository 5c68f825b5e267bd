/*
 * Provides one shared Observable that hands each subscriber a disposable with no effect and then
 * never emits an item, error or completion.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ObservableNever extends Observable<Object> {
    public static final Observable<Object> INSTANCE;

    static {
        INSTANCE = new ObservableNever();
    }

    public ObservableNever() {
        super();
    }

    @Override
    public void subscribeActual(final Observer<? super Object> downstream) {
        downstream.onSubscribe(EmptyDisposable.NEVER);
    }
}
