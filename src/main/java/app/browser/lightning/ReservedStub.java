/*
 * Declares an empty public class with no fields or methods.
 */
package app.browser.lightning;

public class ReservedStub {
}
