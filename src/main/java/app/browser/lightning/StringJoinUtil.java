/*
 * Appends an int and then text to the builder and returns its full contents.
 */
package app.browser.lightning;

public final class StringJoinUtil {

    public static String joinIntAndString(StringBuilder sb, int number, String text) {
        return sb.append(number).append(text).toString();
    }
}
