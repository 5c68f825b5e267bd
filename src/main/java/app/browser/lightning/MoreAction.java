/*
 * Stateless lexer action; isHandled is false. Equality is identity, while hashCode depends only on
 * the MORE ordinal, so any instance hashes the same. INSTANCE lets callers share one object.
 */
package app.browser.lightning;

import org.antlr.v4.runtime.atn.LexerActionType;

/**
 * Executing this action sets {@link ActionVisitor#status} to -2 ("more").
 */
public final class MoreAction implements EventSink {
    public static final MoreAction INSTANCE = new MoreAction();

    @Override
    public boolean isHandled() {
        return false;
    }

    @Override
    public void execute(final ActionVisitor visitor) {
        visitor.status = -2;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = CommonUtils.mixHashCode(hash, LexerActionType.MORE.ordinal());
        return CommonUtils.finalizeHash(hash, 1);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public String toString() {
        return "more";
    }
}
