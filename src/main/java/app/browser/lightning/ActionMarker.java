/*
 * Declares an empty marker interface that has no members to implement.
 */
package app.browser.lightning;

public interface ActionMarker {

}
