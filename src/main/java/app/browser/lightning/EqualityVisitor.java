/*
 * Compares two statement nodes by double dispatch. The first node picks a visit method by its
 * kind. The second node then accepts a matching visitor, which gets the first value; the
 * constructor argument is ignored.
 */
package app.browser.lightning;

import com.google.common.base.Equivalence;

import java.util.List;

public class EqualityVisitor extends NodeVisitor {
  public EqualityVisitor(Equivalence<?> visited) {
  }

  @Override public Object visitDefault(Object object, Object otherObject) {
    StatementNode otherNode = (StatementNode) otherObject;
    // Plain values equal the key that StatementKeyVisitor extracts from the other node; a
    // non-StatementNode argument throws ClassCastException.
    return object.equals(otherNode.accept(new StatementKeyVisitor(this), null));
  }

  @Override public Object visitExpression(ExpressionNode node, Object otherObject) {
    return ((StatementNode) otherObject).accept(new EquivalentTypeVisitor(this), node);
  }

  @Override public Object visitAnnotation(AnnotationMirror mirror, Object otherObject) {
    return ((StatementNode) otherObject).accept(new AnnotationEqualityVisitor(this), mirror);
  }

  @Override public Object visitList(List object, Object otherObject) {
    return ((StatementNode) otherObject).accept(new ListEqualityVisitor(this), object);
  }
}
