/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package app.browser.lightning;

public interface EmptyMarker3 {
}
