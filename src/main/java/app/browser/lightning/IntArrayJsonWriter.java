/*
 * Serializes an int array as a compact JSON array of decimal numbers, with a comma before every
 * element except the first.
 */
package app.browser.lightning;

import java.io.IOException;
import java.util.Objects;

public class IntArrayJsonWriter implements JsonSerializer2<int[]>{
    public IntArrayJsonWriter(JsonWriterConfig jsonWriterConfig) {
    }

    @Override
    public void writeJSONString(Object value, Appendable out, net.minidev.json.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww ctx) throws IOException {
        int[] array = (int[]) value;
        boolean mustComma = false;
        // A null ctx throws NullPointerException before anything is appended.
        Objects.requireNonNull(ctx);
        out.append('[');
        // For example, {4,-1} gives [4,-1] and an empty array gives [].
        for (int e : array) {
            if (mustComma) {
                out.append(',');
            } else {
                mustComma = true;
            }
            out.append(Integer.toString(e));
        }
        out.append(']');
    }
}
