/*
 * A concrete class with no fields or methods, used only as a type.
 */
package app.browser.lightning;

public class EmptyMarker {
}
