/*
 * An abstract class with no members, usable only as a common base type.
 */
package app.browser.lightning;

public abstract class AbstractMarker {
}
