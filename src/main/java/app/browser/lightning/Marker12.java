/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.browser.lightning;

public interface Marker12 {

}
