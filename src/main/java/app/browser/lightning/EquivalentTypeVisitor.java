/*
 * Finishes expression comparison: a non-expression second node gives false, and expression pairs
 * go to the shared expression equivalence.
 */
package app.browser.lightning;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class EquivalentTypeVisitor extends NodeVisitor {
  public EquivalentTypeVisitor(EqualityVisitor equalityVisitor) {
  }

  @Override public Object visitDefault(Object ignored, Object unexpectedNode) {
    return false;
  }

  @Override public Object visitExpression(ExpressionNode object1, Object object2) {
    ExpressionNode otherNode = (ExpressionNode) object2;
    return TypeTokens.EXPRESSION_EQUIVALENCE.instance.equivalent(otherNode, object1);
  }
}
