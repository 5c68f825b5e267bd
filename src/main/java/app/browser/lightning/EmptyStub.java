/*
 * Final class with no members, so it carries no state or behavior.
 */
package app.browser.lightning;

public final class EmptyStub {
}
