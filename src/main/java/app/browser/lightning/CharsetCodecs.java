package app.browser.lightning;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

/**
 * One static decoder is shared by every caller in the process.
 */
public final class CharsetCodecs {
    public static CharsetDecoder decoder;

    // Wraps fixed-size scratch buffers once when the class loads
    static {
        byte[] bytes = new byte[32];
        char[] chars = new char[32];
        ByteBuffer.wrap(bytes);
        CharBuffer.wrap(chars);
    }
}
