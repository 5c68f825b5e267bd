/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package app.browser.lightning;

public interface EmptyMarker2 {}
