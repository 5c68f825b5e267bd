/*
 * Captures the full generic type List<String> so fastjson can turn JSON arrays into lists of
 * strings.
 */
package app.browser.lightning;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class StringListTypeReference extends TypeReference<List<String>> {
    public StringListTypeReference(JsonListHelper.Loader type) {
    }
}
