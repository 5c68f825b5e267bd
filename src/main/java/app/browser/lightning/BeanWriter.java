/*
 * Writes any object as a JSON object text. The fields that BeanFields lists for its runtime class
 * are read one at a time and each pair is written through JSONObject.writeJSONKV.
 */
package app.browser.lightning;

import java.io.IOException;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;

public class BeanWriter implements JsonSerializer2<Object> {

    @Override
    public <E> void writeJSONString(final E arg, final Appendable out, final JSONStyle style) throws IOException {
        try {
            final BeanFields localClassInfo = BeanFields.of(arg.getClass(), ExclusionHelper.INSTANCE);
            out.append('{');

            String k;

            Object v;

            // Becomes true once a pair has been written, so a comma goes before every later pair
            // and never before the first.
            boolean first = false;

            final BeanField[] fields = localClassInfo.fields;
            for (final BeanField info : fields) {
                k = info.name;
                v = localClassInfo.getValue(arg, info.index);
                // When the style flag is set, null fields are left out: a=1, b=null gives only the
                // a pair inside the braces.
                if (v != null || !style.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
                    if (first) {
                        out.append(',');
                    } else {
                        first = true;
                    }
                    JSONObject.writeJSONKV(k, v, out, style);
                }

            }
            out.append('}');
        } catch (IOException e) {
            throw e;
        }
    }

}
