/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.browser.lightning;

public interface Marker13 {
}
