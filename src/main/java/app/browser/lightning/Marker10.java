/*
 * An empty class with no fields or methods that carries no state.
 */
package app.browser.lightning;

public class Marker10 {
}
