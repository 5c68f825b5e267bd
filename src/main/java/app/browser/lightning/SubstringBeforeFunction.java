/*
 * Exposes StringUtils.substringBefore as the function substring-before, applied to the first two
 * arguments as strings.
 */
package app.browser.lightning;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubstringBeforeFunction implements NamedFunction {
    @Override
    public String name() {
        return "substring-before";
    }

    @Override
    public ChildElements apply(Context3 context, List<ChildElements> args) {
        String input = args.get(0).asString();
        String separator = args.get(1).asString();
        // Returns the text before the first separator: "a/b/c" with "/" gives "a", and a missing
        // separator returns the whole input.
        return new ChildElements(StringUtils.substringBefore(input, separator));
    }
}
