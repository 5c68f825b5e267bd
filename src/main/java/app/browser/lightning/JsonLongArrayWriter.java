/*
 * Writes a long[] to an Appendable as a compact JSON array with no spaces. For example {1, -2}
 * becomes [1,-2], and an empty array gives [].
 */
package app.browser.lightning;

import java.io.IOException;
import java.util.Objects;

public class JsonLongArrayWriter implements JsonSerializer2<long[]> {
    public JsonLongArrayWriter(JsonWriterConfig jsonWriterConfig) {
    }

    @Override
    public void writeJSON(Object obj, Appendable appendable, net.minidev.json.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww jSTYLE) throws IOException {
        long[] jArr = (long[]) obj;
        // A null style argument throws NullPointerException before anything is written.
        Objects.requireNonNull(jSTYLE);
        appendable.append('[');
        // Marks the first element, so a comma goes before every later element only.
        boolean z = true;
        for (long j : jArr) {
            if (z) {
                z = false;
            } else {
                appendable.append(',');
            }
            appendable.append(Long.toString(j));
        }
        appendable.append(']');
    }
}
