/*
 * Declares a final class with no members.
 */
package app.browser.lightning;

public final class EmptyHolder6 {
}
