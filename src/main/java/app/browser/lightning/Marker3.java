/*
 * Declares a public interface with no methods or constants.
 */
package app.browser.lightning;

public interface Marker3 {
}
