/*
 * Joins two strings around a decimal int: ("a", 3, "b") gives "a3b".
 */
package app.browser.lightning;

public final class Strings2 {

    public static String concatWithIndex(String str1, int index, String str2) {
        return str1 + index + str2;
    }
}
