/*
 * Keeps the first item, disposes upstream and counts down once; an error is stored only when no
 * item arrived, yet it always counts down.
 */
package app.browser.lightning;

public final class ValueSubscriber<T> extends ObservableSubscriber<T> {

    @Override public void onError(Throwable e) {
        if (value == null) {
            error = e;
        }
        countDown();
    }

    @Override public void onNext(T t) {
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }
}
