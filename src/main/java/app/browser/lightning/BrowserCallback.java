/*
 * Empty interface declaring no members, so implementing it adds no methods.
 */
package app.browser.lightning;

public interface BrowserCallback {
}
