/*
 * Declares an expression node that exposes its extends and super bounds.
 */
package app.browser.lightning;

public interface WildcardType2 extends ExpressionNode {

    ExpressionNode getExtendsBound();

    ExpressionNode getSuperBound();

}
