/*
 * Subscribes to its source with each downstream observer wrapped in a new ObserverWrapper; the
 * element type stays unchanged.
 */
package app.browser.lightning;

public final class PassThroughObservable<T> extends UpstreamObservable<T, T> {
    public PassThroughObservable(Observable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        this.source.subscribe(new ObserverWrapper<>(observer));
    }
}
