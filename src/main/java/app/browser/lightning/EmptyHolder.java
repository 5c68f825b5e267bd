/*
 * Final class with no members beyond the implicit default constructor.
 */
package app.browser.lightning;

public final class EmptyHolder {}
