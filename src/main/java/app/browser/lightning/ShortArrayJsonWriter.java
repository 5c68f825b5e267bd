/*
 * Writes a short array as a JSON array of decimal numbers. For example {1, -2} becomes [1,-2], and
 * an empty array becomes [].
 */
package app.browser.lightning;

import java.io.IOException;
import java.util.Objects;

public class ShortArrayJsonWriter implements JsonSerializer2<short[]> {
  @Override
  public void writeJSONString(Object value, Appendable out
          , net.minidev.json.JSONStyle style) throws IOException {
    short[] values = (short[]) value;
    Objects.requireNonNull(style);
    out.append('[');
    // The flag puts a comma before every element except the first.
    boolean b = false;
    for (short item : values) {
      if (b) {
        out.append(',');
      } else {
        b = true;
      }
      out.append(Short.toString(item));
    }
    out.append(']');
  }

  public ShortArrayJsonWriter(JsonWriterRegistry registry) {}
}
