/*
 * Declares a final class with no fields, methods or behavior.
 */
package app.browser.lightning;

public final class EmptyHolder3 {}
