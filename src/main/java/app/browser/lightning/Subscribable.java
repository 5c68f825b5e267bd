package app.browser.lightning;

/**
 * Has only one abstract method, so a lambda can implement it.
 */
public interface Subscribable<T> {

    /**
     * Hook for subscribing to a source.
     *
     * @param subscriber  The subscriber to associate with this observable.
     */
    void subscribe(ReactiveObserver<? super T> subscriber);
}
