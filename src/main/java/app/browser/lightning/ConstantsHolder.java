/*
 * A final class with no members, so it carries no state or behaviour.
 */
package app.browser.lightning;

public final class ConstantsHolder {
}
