/*
 * Hashes a statement node according to its kind, ignoring the second argument and the constructor
 * argument. Plain objects use hashCode. Expressions and annotations use their own equivalences.
 * Lists are hashed pairwise through TypeEquivalence, recursing into each element.
 */
package app.browser.lightning;

import com.google.common.base.Equivalence;

import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class HashVisitor extends NodeVisitor {
  public HashVisitor(Equivalence<?> visited) {
  }

  @Override public Object visitDefault(Object object, Object ignored) {
    return object.hashCode();
  }

  @Override public Object visitExpression(ExpressionNode object, Object ignored) {
    return TypeTokens.EXPRESSION_EQUIVALENCE.instance.hash(object);
  }

  @Override public Object visitAnnotation(AnnotationMirror mirror, Object ignored) {
    return AnnotationEquivalence.instance.hash(mirror);
  }

  @Override public Object visitList(List object, Object ignored) {
    return TypeEquivalence.equivalence.pairwise().hash(object);
  }
}
