package app.browser.lightning;

import java.util.List;

/**
 * Represents a class or interface type, possibly with type arguments.
 */
public interface DeclaredType extends ExpressionNode {
  /**
   * Gets the element corresponding to this type.
   * @return the element corresponding to this type
   */
  Element2 asElement();

  /**
   * Returns the type of which this type is an immediately enclosed
   * member, if available.
   *
   * @return the type of which this type is an immediately enclosed
   * member
   */
  ExpressionNode getEnclosingType();

  /**
   * Gets the actual type arguments of this type.
   *
   * @return the actual type arguments
   */
  List<? extends ExpressionNode> getTypeArguments();
}
