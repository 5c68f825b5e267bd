/*
 * Appends first, the separator and second to a builder; "a", ':', "b" adds "a:b".
 */
package app.browser.lightning;

public final class StringBuilders {
    public static void appendSeparated(
            StringBuilder builder, String first, char separator, String second) {
        builder.append(first).append(separator).append(second);
    }
}
