/*
 * Collects the DeclaredType values reachable from statement nodes into one ImmutableSet. A root
 * expression yields a one-element set from declaredTypeVisitor. A list recurses through
 * flattenToSet, which flatMaps each child's set into a single result.
 */
package app.browser.lightning;

import com.google.common.collect.ImmutableSet;

import java.util.List;

public class TypeSetVisitor extends BaseVisitor<ImmutableSet<DeclaredType>, Void> {
    // Visits every statement and merges the sets they produce into one.
    public ImmutableSet<DeclaredType> flattenToSet(List<? extends StatementNode> statements) {
        // Duplicates across statements collapse into one entry, and toImmutableSet keeps the order
        // in which each value was first seen.
        return (ImmutableSet) statements.stream().flatMap(new SetStreamFunction(this)).collect(ImmutableSet.toImmutableSet());
    }

    public TypeSetVisitor(ParseContext context) {
    }

    @Override // app.browser.lightning.BaseVisitor
    public ImmutableSet<DeclaredType> visitRoot(ExpressionNode node, Void ignore) {
        return ImmutableSet.of((DeclaredType) node.accept(TypeTokens.Visitors.declaredTypeVisitor, null));
    }

    @Override // app.browser.lightning.BaseVisitor
    public ImmutableSet<DeclaredType> visitList(List<StatementNode> list, Void ignore) {
        return flattenToSet(list);
    }
}
