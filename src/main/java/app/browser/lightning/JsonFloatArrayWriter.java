/*
 * Serializes a float array as a JSON array of Float.toString values, ignoring the compression
 * setting beyond a null check.
 */
package app.browser.lightning;

import java.io.IOException;
import java.util.Objects;

public class JsonFloatArrayWriter implements JsonSerializer2<float[]> {
    @Override
    public void writeJson(Object value, Appendable out, net.minidev.json.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww compression) throws IOException {
        // The value must be a float[]; any other type throws ClassCastException here.
        float[] values = (float[]) value;
        Objects.requireNonNull(compression);
        out.append('[');
        // Stays false until the first element, so commas go between elements only; an empty array
        // writes [].
        boolean needSep = false;
        for (float v : values) {
            if (needSep) {
                out.append(',');
            } else {
                needSep = true;
            }
            out.append(Float.toString(v));
        }
        out.append(']');
    }

    public JsonFloatArrayWriter(JsonWriterRegistry registry) {}
}
