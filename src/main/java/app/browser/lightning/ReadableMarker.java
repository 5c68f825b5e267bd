/*
 * Marker sub-interface of ExpressionNode that adds no members of its own.
 */
package app.browser.lightning;

public interface ReadableMarker extends ExpressionNode {

}
