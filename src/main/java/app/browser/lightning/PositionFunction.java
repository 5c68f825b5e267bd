/*
 * Function named "position" that returns the index of the context's value within the context's
 * items.
 */
package app.browser.lightning;

import java.util.List;

public class PositionFunction implements NamedFunction {
    @Override
    public String name() {
        return "position";
    }

    @Override
    public ChildElements apply(Context3 context, List<ChildElements> arguments) {
        Integer position = BaseUtils.indexOf(context.getItems(), context.value);
        return new ChildElements(position);
    }


}
