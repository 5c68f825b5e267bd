/*
 * Creates a StringBuilder that already holds the given char; for example, 'a' yields a builder
 * containing "a".
 */
package app.browser.lightning;

public final class StringBuilderUtils {

    public static StringBuilder newStringBuilderWith(char unsignedShortLocal) {
        return new StringBuilder().append(unsignedShortLocal);
    }
}
