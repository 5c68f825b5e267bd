/*
 * Describes an element giving a default value expression, parameter nodes and a Name.
 */
package app.browser.lightning;

import java.util.List;

public interface ExecutableInfo extends Element2 {
    ExpressionNode getDefaultValue();

    List<? extends VariableNode> getParameters();

    @Override
    Name getSimpleName();
}
