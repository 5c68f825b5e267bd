/*
 * Empty marker interface that declares no methods or constants.
 */
package app.browser.lightning;

public interface Marker6 {
}
