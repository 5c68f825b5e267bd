/*
 * A final class with no fields, methods or behaviour.
 */
package app.browser.lightning;

public final class EmptyHelper{
}
