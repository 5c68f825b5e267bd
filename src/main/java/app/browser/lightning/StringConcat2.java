/*
 * Joins three strings in order; a null argument appears as the text "null".
 */
package app.browser.lightning;

public final class StringConcat2
{
    public static String concat(String a, String b, String c)
    {
        return a + b + c;
    }
}
