/*
 * Adapts Visitor so that each of its visit methods, whatever the node kind, forwards to the single
 * visitNode with the extra argument cast to P. Subclasses override visitNode to handle every node
 * kind in one place, because the base version throws.
 */
package app.browser.lightning;

public class NodeVisitor<R, P> implements Visitor {
    public R defaultValue;

    public NodeVisitor() {}

    // The given value is not stored; the default stays null.
    public NodeVisitor(R value) {
        defaultValue = null;
    }

    // Always throws; subclasses are expected to override it.
    public R visitNode(BaseNode node, P p) {
        // throw null raises a NullPointerException.
        throw null;
    }

    @Override
    public Object visitDeclaration(Declaration declaration, Object p) {
        // The cast to P is unchecked, so an argument of the wrong type fails only where the
        // subclass uses it as P.
        return visitNode(declaration, (P) p);
    }

    @Override
    public Object visitExpression(ReactiveBridge expressionTree, Object p) {
        return visitNode(expressionTree, (P) p);
    }

    @Override
    public Object visitStatement(Statement statementTree, Object p) {
        return visitNode(statementTree, (P) p);
    }

    @Override
    public Object visitBlock(Block blockTree, Object p) {
        return visitNode(blockTree, (P) p);
    }

    @Override
    public Object visitLoop(Loop loopTree, Object p) {
        return visitNode(loopTree, (P) p);
    }

    @Override
    public Object visitCall(WildcardType2 invocationTree, Object p) {
        return visitNode(invocationTree, (P) p);
    }

    @Override
    public Object visitLiteral(Literal literalTree, Object p) {
        return visitNode(literalTree, (P) p);
    }
}
