/*
 * A function registered under the name substring-after-last. It returns the part of its first
 * argument that follows the last occurrence of its second argument.
 */
package app.browser.lightning;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubstringAfterLastFunction implements NamedFunction {
    @Override
    public String name() {
        return "substring-after-last";
    }

    @Override
    public app.browser.lightning.ChildElements apply(app.browser.lightning.Context3 context, List<app.browser.lightning.ChildElements> args) {
        // Only args 0 and 1 are read, and a shorter list throws IndexOutOfBoundsException. For
        // example, a/b/c with separator / gives c.
        String substringAfterLast = StringUtils.substringAfterLast(args.get(0).asString(), args.get(1).asString());
        return new app.browser.lightning.ChildElements(substringAfterLast);
    }
}
