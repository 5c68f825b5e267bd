/*
 * Writes a Float as JSON text, and writes null for infinite values because JSON has no literal for
 * infinity.
 */
package app.browser.lightning;

import java.io.IOException;

public class FloatJsonSerializer implements JsonValueWriter<Float> {
    public FloatJsonSerializer(final JsonWriterRegistry registry) {}

    @Override
    public void writeJSONString(final Object value, final Appendable out, final net.minidev.json.JSONStyle style)
        throws IOException {
        Float number = (Float)value;
        out.append(number.isInfinite() ? "null" : number.toString());
    }
}
