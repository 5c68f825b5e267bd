package app.browser.lightning;

/**
 * Joins path parts onto the given builder.
 */
public class PathUtils {
    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
