/*
 * A generic interface with no members, which tags types with a Result parameter.
 */
package app.browser.lightning;

public interface ResultMarker<Result> {
}
