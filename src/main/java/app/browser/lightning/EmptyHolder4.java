/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.browser.lightning;

public final class EmptyHolder4 {
}
