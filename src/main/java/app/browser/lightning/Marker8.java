/*
 * Empty marker interface that declares no methods.
 */
package app.browser.lightning;

public interface Marker8 {}
