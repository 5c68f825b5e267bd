/*
 * Converts an Observable of Upstream into an ObservableSource of Downstream.
 */
package app.browser.lightning;

public interface ObservableTransformer<Upstream, Downstream> {
    ObservableSource<Downstream> transform(Observable<Upstream> observable);
}
