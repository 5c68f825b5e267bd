/*
 * Declares a public class with no members and no behaviour.
 */
package app.browser.lightning;

public class UnusedStub {
}
