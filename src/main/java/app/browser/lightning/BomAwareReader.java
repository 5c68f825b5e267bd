package app.browser.lightning;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

/**
 * Detects a byte order mark, skips it, and decodes the rest with the matching charset, or with
 * defaultEncoding when none is found.
 */
public class BomAwareReader extends Reader {

    public final InputStreamReader reader;


    public BomAwareReader(InputStream in, String defaultEncoding) throws IOException {

        byte bom[] = new byte[4];
        // A pushback size of 4 matches the longest mark checked, so every byte read ahead can be
        // returned.
        PushbackInputStream pushbackStream = new PushbackInputStream(in, 4);
        // n is the count actually read; it can be under 4, or -1 at end of stream.
        int unread, n = pushbackStream.read(bom, 0, bom.length);
        String encoding;

        // Read ahead four bytes and check for BOM marks
        if ((bom[0] == (byte) 0xEF) && (bom[1] == (byte) 0xBB) && (bom[2] == (byte) 0xBF)) {
            encoding = "UTF-8";
            // Example: EF BB BF plus one more byte gives n 4 and unread 1, so only bom[3] is
            // pushed back.
            unread = n - 3; // Unread the last byte beyond 3 bytes BOM
        } else if ((bom[0] == (byte) 0xFE) && (bom[1] == (byte) 0xFF)) {
            encoding = "UTF-16BE";
            unread = n - 2; // Unread the last 2 bytes beyond 2 bytes BOM
        } else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE)) {
            encoding = "UTF-16LE";
            unread = n - 2; // Unread the last 2 bytes beyond 2 bytes BOM
        } else if ((bom[0] == (byte) 0x00) && (bom[1] == (byte) 0x00) && (bom[2] == (byte) 0xFE) && (bom[3] == (byte) 0xFF)) {
            encoding = "UTF-32BE";
            unread = n - 4; // Unread the last 4 bytes beyond 4 bytes BOM
        } else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE) && (bom[2] == (byte) 0x00) && (bom[3] == (byte) 0x00)) {
            encoding = "UTF-32LE";
            unread = n - 4; // Unread the last 4 bytes beyond 4 bytes BOM
        } else {
            encoding = defaultEncoding;
            unread = n; // Unread all bytes read
        }

        // Unread back to start of file if there is no BOM mark
        if (unread > 0) {
            pushbackStream.unread(bom, (n - unread), unread);
        } else if (unread < -1) {
            pushbackStream.unread(bom, 0, 0); // Equivalent to no BOM
        }

        // With no mark and a null defaultEncoding, the platform default charset is used.
        reader = (encoding == null) ? new InputStreamReader(pushbackStream) : new InputStreamReader(pushbackStream, encoding);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public int read(char[] chars, int off, int len) throws IOException {
        return reader.read(chars, off, len);
    }

}
