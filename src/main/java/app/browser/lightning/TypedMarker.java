/*
 * Declares a generic interface that adds nothing to BaseMarker of the same type.
 */
package app.browser.lightning;

public interface TypedMarker<T> extends BaseMarker<T> {
}
