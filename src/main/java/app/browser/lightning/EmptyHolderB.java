/*
 * Declares an empty final class with no fields or methods.
 */
package app.browser.lightning;

public final class EmptyHolderB {}
