/*
 * Interface declaring no methods, so implementing it adds only a type.
 */
package app.browser.lightning;

public interface Marker2 {

}
