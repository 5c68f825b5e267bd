/*
 * Writes a Date as a JSON string: the date's toString text, passed with the style, between two
 * quote characters. The constructor's registry is not kept.
 */
package app.browser.lightning;

import java.io.IOException;
import java.util.Date;

public class DateJsonSerializer implements JsonSerializer2<Date> {
    @Override
    public void write(Object value, Appendable out,
            net.minidev.json.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww style) throws IOException {
        Date date = (Date) value;
        out.append('"');
        net.minidev.json.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(date.toString(), out, style);
        out.append('"');
    }

    public DateJsonSerializer(JsonSerializerRegistry registry) {
    }
}
