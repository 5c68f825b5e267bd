/*
 * Declares a typed visitor over syntax tree nodes, with one method per SyntaxNode kind, each
 * returning T. One implementation per result type must handle every node kind.
 */
package app.browser.lightning;

/**
 * Implementers must provide every method below plus any inherited from GenericVisitor. T is
 * unconstrained, so what each method returns, including null, is up to the implementation.
 */
public interface SyntaxVisitor<T> extends GenericVisitor<T> {
  
  T visitLiteral(SyntaxNode.Literal n);
  
  T visitIdentifier(SyntaxNode.Identifier n);
  
  T visitUnary(SyntaxNode.Unary n);
  
  T visitBinary(SyntaxNode.Binary n);
  
  T visitConditional(SyntaxNode.Conditional n);
  
  T visitAssignment(SyntaxNode.Assignment n);
  
  T visitCall(SyntaxNode.Call n);
  
  T visitMember(SyntaxNode.Member n);
  
  T visitIndex(SyntaxNode.Index n);
  
  T visitArrayLiteral(SyntaxNode.ArrayLiteral n);
  
  T visitObjectLiteral(SyntaxNode.ObjectLiteral n);
  
  T visitProperty(SyntaxNode.Property n);
  
  /**
   * From here the methods cover functions, blocks and statement nodes; Case is visited separately
   * from Switch.
   */
  T visitFunction(SyntaxNode.Function n);
  
  T visitBlock(SyntaxNode.Block n);
  
  T visitExpressionStatement(SyntaxNode.ExpressionStatement n);
  
  T visitReturn(SyntaxNode.Return n);
  
  T visitIf(SyntaxNode.If n);
  
  T visitFor(SyntaxNode.For n);
  
  T visitWhile(SyntaxNode.While n);
  
  T visitDoWhile(SyntaxNode.DoWhile n);
  
  T visitBreak(SyntaxNode.Break n);
  
  T visitContinue(SyntaxNode.Continue n);
  
  T visitThrow(SyntaxNode.Throw n);
  
  T visitTry(SyntaxNode.Try n);
  
  T visitSwitch(SyntaxNode.Switch n);
  
  T visitCase(SyntaxNode.Case n);
  
  T visitVariableDeclaration(SyntaxNode.VariableDeclaration n);
}
