/*
 * Wraps a source token so that it can be visited; visit passes this node to the visitor and
 * returns the visitor's result.
 */
package app.browser.lightning;

public class VisitableNode extends TokenWrapper implements Visitable {
    public VisitableNode(SourceToken token) {
        super(token);
    }
    
    @Override
    public <T> T visit(GenericVisitor<? extends T> visitor) {
        return visitor.visit(this);
    }
}
