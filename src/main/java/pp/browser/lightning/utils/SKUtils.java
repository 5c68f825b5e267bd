package pp.browser.lightning.utils;

/**
 * Names the files that downloaded lists are kept in.
 */
public final class SKUtils {
    /** A file name made from a url: every character other than a letter, digit, '.' or '-' becomes '_'. */
    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9.\\-]", "_");
    }
}
