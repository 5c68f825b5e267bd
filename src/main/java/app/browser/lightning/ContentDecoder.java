package app.browser.lightning;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the text of files and of config source bodies.
 */
public final class ContentDecoder {
    /** The bytes from SKUtils.decrypt as UTF-8 text. */
    public static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The text from SKUtils.parse as it is. */
    public static String decode(String data) {
        return data;
    }

    /** The file's text as UTF-8, or null when it can't be read. */
    public static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
