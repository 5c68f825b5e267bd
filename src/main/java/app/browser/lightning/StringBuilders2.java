/*
 * Appends a long and a suffix, then returns the builder's full text.
 */
package app.browser.lightning;

public final class StringBuilders2 {
    public static String appendAndToString(StringBuilder sb, long longValue, String afterNumber) 
	{
		sb.append(longValue);
		sb.append(afterNumber);
		return sb.toString();
	}
}
