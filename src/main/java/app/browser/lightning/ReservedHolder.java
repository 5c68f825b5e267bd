/*
 * An empty final class: it declares no members and cannot be extended.
 */
package app.browser.lightning;

public final class ReservedHolder {
}
