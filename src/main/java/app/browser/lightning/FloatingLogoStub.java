/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.browser.lightning;

public class FloatingLogoStub  {
}
