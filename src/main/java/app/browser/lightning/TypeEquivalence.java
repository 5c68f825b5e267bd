/*
 * Defines statement-node equivalence through visitors: equality runs EqualityVisitor against the
 * second node, and hashing runs HashVisitor. The visitors' Object results are cast to Boolean and
 * Integer.
 */
package app.browser.lightning;

import com.google.common.base.Equivalence;

public final class TypeEquivalence {
  public static final Equivalence<StatementNode> equivalence = new Equivalence<StatementNode>() {
    @SuppressWarnings("unchecked")
    @Override public boolean doEquivalent(StatementNode a, StatementNode b) {
      return (Boolean) a.accept(new EqualityVisitor(this), b);
    }

    @Override public int doHash(StatementNode node) {
      return (Integer) node.accept(new HashVisitor(this), null);
    }
  };
}
