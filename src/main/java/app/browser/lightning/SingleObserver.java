/*
 * Receives one asynchronous result: first a disposable handle, then either a value or an error.
 */
package app.browser.lightning;

public interface SingleObserver<T> {

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);

    void onError(Throwable error);

}
