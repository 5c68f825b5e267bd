package pp.browser.lightning.utils;

import java.nio.charset.StandardCharsets;

/**
 * Names the files that downloaded lists are kept in, and reads the bodies of the config source.
 */
public final class SKUtils {
    /**
     * The body of a config source response as bytes. The local config stand-in serves its
     * bodies as plain UTF-8 text, so nothing is undone here.
     */
    public static byte[] decrypt(String body) {
        return body.getBytes(StandardCharsets.UTF_8);
    }

    /** The body of a video source response, passed through like decrypt. */
    public static String parse(String body) {
        return body;
    }

    /** A file name made from a url: every character other than a letter, digit, '.' or '-' becomes '_'. */
    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9.\\-]", "_");
    }
}
