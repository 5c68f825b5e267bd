/*
 * Declares an empty final utility class with no members.
 */
package app.browser.lightning;

public final class Utils2 {

}
