/*
 * Wraps a Token as a terminal tree node. Visitors are routed to visitTerminal, and the text comes
 * from the token. toString prints "<EOF>" when the token type is -1.
 */
package app.browser.lightning;

public class TokenWrapper implements TerminalNode {
    public Token token;

    public TokenWrapper(Token token) {
        this.token = token;
    }

    @Override
    public <T> T visit(TreeVisitor<? extends T> visitor) {
        return visitor.visitTerminal(this);
    }

    @Override
    public Token getSource() {
        return this.token;
    }

    @Override
    public String getText() {
        return this.token.getText();
    }

    @Override
    public String toString() {
        // For any type other than -1, the token's text is shown as is.
        return this.token.getType() == -1 ? "<EOF>" : this.token.getText();
    }
}
