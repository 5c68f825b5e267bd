/*
 * Pairs an int value with an int mask, both read through getters.
 */
package app.browser.lightning;

public interface MaskedValue {
    int getMask();

    int getValue();
}
