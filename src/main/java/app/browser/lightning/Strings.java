/*
 * Joins a string and any object with Java's + operator, so null becomes "null".
 */
package app.browser.lightning;

public final class Strings {
    public static String concat(String str, Object obj) {
        return str + obj;
    }
}
