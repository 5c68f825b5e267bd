/*
 * Declares an empty final class with no members or behaviour.
 */
package app.browser.lightning;

public final class PlaceholderHolder2 {}
