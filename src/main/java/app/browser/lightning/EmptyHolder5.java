/*
 * Declares a final class with no members beyond its implicit constructor.
 */
package app.browser.lightning;

public final class EmptyHolder5 {
}
