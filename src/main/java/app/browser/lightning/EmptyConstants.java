/*
 * A final class with only a public no-argument constructor and no fields or methods.
 */
package app.browser.lightning;

public final class EmptyConstants {
    public EmptyConstants(){}
}
