/*
 * Empty marker interface; it declares no methods.
 */
package app.browser.lightning;

public interface Marker9 {
}
