/*
 * Holds a byte limit and an optional encoding name, plus a static helper that reads up to the
 * first 2048 bytes of a buffered stream and extracts the short value that follows a given name.
 * The bytes are copied into the caller's buffer and decoded with the given encoding. When a value
 * is found, both the stream and the buffer are reset, so the caller must mark the stream
 * beforehand or the value is lost and null is returned.
 */
package pp.browser.lightning.view.reading_old;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Converter {

    public int maxBytes = 500 * 1000;

    @Nullable
    public String encoding;

    public Converter() {
    }

    public Converter(String encoding) {
    }

    @Nullable
    public static String extractQuotedValue(@NonNull String name, @NonNull ByteArrayOutputStream baos,
                                            @NonNull BufferedInputStream bis, String enc) throws IOException {
        int headMax = 1024 * 2;
        byte[] buffer = new byte[headMax];
        int off = 0;
        // Reading loops until 2048 bytes are gathered or the stream ends, because a single read
        // may return fewer bytes than requested.
        while (off < buffer.length) {
            int len = bis.read(buffer, off, buffer.length - off);
            if (len < 0)
                break;

            off += len;
            // off has already advanced, so off - len is where the bytes just read begin.
            baos.write(buffer, off - len, len);
        }

        String str = baos.toString(enc);
        int xmlDeclarationStart = str.indexOf(name);
        int nameLength = name.length();
        // A match at index 0 is ignored, and so is a name that ends the text, because the
        // character after the name is needed.
        if (xmlDeclarationStart > 0 && xmlDeclarationStart + nameLength < str.length()) {
            // Example: in <?xml encoding="utf-8"?> with name encoding=, the match is at 6,
            // equalIndex is 15 (the quote), the search for the closing quote starts at 16 and
            // finds 21, and the value is substring(16, 21), which is utf-8.
            int equalIndex = xmlDeclarationStart + nameLength;
            int startQuoteIndex = xmlDeclarationStart;
            char firstChar = str.charAt(equalIndex);
            int endQuoteIndex;
            if (firstChar == '\'') {
                startQuoteIndex = startQuoteIndex + 1;
                endQuoteIndex = str.indexOf('\'', startQuoteIndex + nameLength);
            } else if (firstChar == '"') {
                startQuoteIndex = startQuoteIndex + 1;
                endQuoteIndex = str.indexOf('"', startQuoteIndex + nameLength);
            } else {
                // if no quoting found select either till next delimiter |" ' space
                endQuoteIndex = str.indexOf('"', equalIndex);
                // A missing delimiter becomes Integer.MAX_VALUE, so Math.min picks whichever
                // delimiter does exist.
                if (endQuoteIndex < 0)
                    endQuoteIndex = Integer.MAX_VALUE;
                int spaceIndex = str.indexOf(' ', equalIndex);
                if (spaceIndex < 0)
                    spaceIndex = Integer.MAX_VALUE;
                endQuoteIndex = Math.min(endQuoteIndex, spaceIndex);
                int normalQuoteIndex = str.indexOf('\'', equalIndex);
                if (normalQuoteIndex > 0)
                    endQuoteIndex = Math.min(endQuoteIndex, normalQuoteIndex);
            }

            startQuoteIndex = startQuoteIndex + nameLength;
            // The value must be non-empty and must end within 40 characters of its start;
            // otherwise null is returned.
            if (endQuoteIndex > startQuoteIndex && endQuoteIndex < startQuoteIndex + 40) {
                String value = str.substring(startQuoteIndex, endQuoteIndex);
                StringBuilder rawEncoding = new StringBuilder(value.length());
                boolean started = false;
                for (int i = 0; i < value.length(); i++) {
                    char valChar = value.charAt(i);
                    // keep the first run of letters, digits, '-' and '_'
                    if (Character.isDigit(valChar) || Character.isLetter(valChar) || valChar == '-' || valChar == 95) {
                        rawEncoding.append(valChar);
                        started = true;
                    } else if (started) {
                        break;
                    }
                }

                try {
                    String detected = rawEncoding.toString().trim();
                    // If reset fails, for example because the stream was never marked, the
                    // exception is swallowed and the method falls through to return null.
                    bis.reset();
                    baos.reset();
                    return detected;
                } catch (IOException e) {
                }
            }
        }

        return null;
    }
}
