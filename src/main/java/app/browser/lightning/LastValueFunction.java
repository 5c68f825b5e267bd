/*
 * A named function, "last", that ignores its context and arguments and always returns a
 * ChildElements holding -1.
 */
package app.browser.lightning;

import java.util.List;

public class LastValueFunction implements NamedFunction {

    @Override
    public ChildElements apply(EvalContext context, List<ChildElements> args) {
        return new ChildElements(Integer.valueOf(-1));
    }

    @Override
    public String name() {
        return "last";
    }
}
