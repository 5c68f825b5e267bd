/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package app.browser.lightning;

public interface Marker4 {
}
