/*
 * Declares a single offer callback taking no arguments and returning nothing.
 */
package app.browser.lightning;

public interface Offerable {
    void offer();
}
