/*
 * Forwards a Single's success or error to one of two downstream kinds, chosen by a mode fixed at
 * construction. Modes 0 and 1 go to a SingleObserver, and any other mode goes to a ResultObserver.
 * The incoming disposable is kept in a shared AtomicReference instead of being passed downstream,
 * so whoever holds that reference can dispose the upstream.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchingSingleObserver<T> implements SingleObserver<T> {
    // 0 and 1 forward to a SingleObserver, any other value to a ResultObserver
    public final int mode;
    public final AtomicReference<Disposable> upstream;
    /**
     * Declared as Object and cast on every call. The SingleObserver constructor must get mode 0 or
     * 1, or the casts throw ClassCastException.
     */
    public final Object downstream;

    public SwitchingSingleObserver(AtomicReference<Disposable> argUpstream, ResultObserver argDownstream) {
        // The ResultObserver constructor fixes the mode at 2, so its calls take the default
        // branch.
        this.mode = 2;
        this.upstream = argUpstream;
        this.downstream = argDownstream;
    }

    public SwitchingSingleObserver(AtomicReference<Disposable> argUpstream, SingleObserver argDownstream, int argMode) {
        this.mode = argMode;
        this.upstream = argUpstream;
        this.downstream = argDownstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace stores d without disposing any earlier disposable. If the reference has already
        // been disposed, d is disposed at once.
        DisposableHelper.replace(this.upstream, d);
    }

    @Override
    public void onSuccess(T t) {
        switch (this.mode) {
            case 0:
            case 1:
                ((SingleObserver) this.downstream).onSuccess(t);
                return;
            default:
                ((ResultObserver) this.downstream).onSuccess(t);
                return;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (this.mode) {
            case 0:
            case 1:
                ((SingleObserver) this.downstream).onError(e);
                return;
            default:
                ((ResultObserver) this.downstream).onError(e);
                return;
        }
    }
}
