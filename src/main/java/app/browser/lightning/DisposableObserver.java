/*
 * Lets a subscriber accept exactly one upstream Disposable: any later one is disposed at once and,
 * unless the held one is the disposed marker, reported as a double subscription.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;

public abstract class DisposableObserver<T> implements Observer<T> {
    public Disposable upstream;

    @Override
    public final void onSubscribe(Disposable next) {
        Disposable current = this.upstream;
        Class<?> clazz = getClass();
        Objects.requireNonNull(next, "next is null");

        if (current != null) {
            next.dispose();
            if (current != DisposableHelper.DISPOSED) {
                CommonUtils.reportDoubleSubscription(clazz);
            }
            return;
        }

        this.upstream = next;
    }
}
