/*
 * Declares callbacks for a subscription that signals only completion or an error.
 */
package app.browser.lightning;

public interface CompletionObserver {
    void onSubscribe(Disposable disposable);

    void onError(Throwable th);

    void onComplete();
}
