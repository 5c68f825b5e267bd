/*
 * Creates a new StringBuffer that starts with the given string's text.
 */
package app.browser.lightning;

public final class StringBuffers {
    public static StringBuffer newBuffer(String s) {
        return new StringBuffer().append(s);
    }
}
