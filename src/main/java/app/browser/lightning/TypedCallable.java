/*
 * Generic subtype of Callable2 that adds no members of its own.
 */
package app.browser.lightning;

public interface TypedCallable<T> extends Callable2<T> {
}
