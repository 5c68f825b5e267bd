/*
 * Reads the first decimal number out of a node's text under the name "num". All "allText" values
 * are joined with no separator, and the regex finds the first run of digits with an optional
 * decimal point. That run is parsed through BigDecimal into a Double, and the result is null if no
 * match is found.
 */
package app.browser.lightning;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class NumberExtractor implements NumberParser {

    /**
     * Matches "42", "3.5" and ".5", but not a sign or exponent; for example, "-12.50 USD" yields
     * 12.50, which becomes 12.5.
     */
    public static Pattern etractorRegex = Pattern.compile("\\d*\\.?\\d+");

    @Override
    public String name() {
        return "num";
    }

    @Override
    public ChildElements extract(Context3 context) {
        ListAndFilterPattern selector = ParseSource.select("allText");
        List<?> allTexts = (List<?>) selector.collect(context).values;
        // Joining with an empty separator merges neighbouring texts, so ["1", "2"] is read as 12.
        String completeText = StringUtils.join(allTexts, "");
        Matcher matcher = etractorRegex.matcher(completeText);
        if (matcher.find()) {
            String match = matcher.group();
            java.math.BigDecimal bigDecimal = new java.math.BigDecimal(match);
            Double result = bigDecimal.doubleValue();
            return new ChildElements(result);
        }
        return new ChildElements(null);
    }


}
