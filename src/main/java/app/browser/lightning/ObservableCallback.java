/*
 * Generic marker interface that joins two parent interfaces and declares nothing itself.
 */
package app.browser.lightning;

public interface ObservableCallback<T> extends LightningMarker, AnnotationProvider {

}
