/*
 * Declares a source that yields an ObservableSource of T when asked.
 */
package app.browser.lightning;

/**
 * "提供" provider
 *
 */
public interface Provider<T> {
    ObservableSource<T> provide();
}
