/*
 * Appends four strings to a builder in argument order, with no separator.
 */
package app.browser.lightning;

public final class StringUtils2 {
    public static void appendFour(StringBuilder sb, String str1, String str2, String str3, String str4) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }
}
