/*
 * Writes a double array as a compact JSON array, rendering each element with Double.toString and
 * separating elements with commas.
 */
package app.browser.lightning;

import net.minidev.json.JSONStyle;

import java.io.IOException;
import java.util.Objects;

public class DoubleArrayWriter implements JsonSerializer2<double[]> {
    public DoubleArrayWriter(final WriterRegistry owner) {
    }

    @Override
    public void writeJSONString(final Object value, final Appendable out, final JSONStyle compression) throws IOException {
        final double[] list = (double[])value;
        Objects.requireNonNull(compression);
        out.append('[');
        // Becomes true after the first element, so commas go only between items: {1.0, 2.5}
        // becomes [1.0,2.5], and an empty array becomes [].
        boolean needSep = false;
        for (final double o : list) {
            if (needSep) {
                out.append(',');
            }
            else {
                needSep = true;
            }
            out.append(Double.toString(o));
        }
        out.append(']');
    }
}
