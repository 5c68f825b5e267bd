/*
 * Immutable key pairing a rule index with an action index, equal only to another ActionKey with
 * both indexes the same. As an event sink it always reports itself handled, and setHandler only
 * null-checks the visitor it is given.
 */
package app.browser.lightning;

import java.util.Objects;

import org.antlr.v4.runtime.atn.LexerActionType;

public final class ActionKey implements EventSink {
    public final int ruleIndex;
    public final int actionIndex;

    public ActionKey(int ruleIndex, int actionIndex) {
        this.ruleIndex = ruleIndex;
        this.actionIndex = actionIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ActionKey)) {
            return false;
        } else {
            ActionKey other = (ActionKey)obj;
            return this.ruleIndex == other.ruleIndex && this.actionIndex == other.actionIndex;
        }
    }

    /**
     * Mixes three values in a fixed order (the CUSTOM action type's ordinal, ruleIndex,
     * actionIndex) and finalizes with the count 3, so keys that are equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash = CommonUtils.mixHashCode(hash, LexerActionType.CUSTOM.ordinal());
        hash = CommonUtils.mixHashCode(hash, this.ruleIndex);
        hash = CommonUtils.mixHashCode(hash, this.actionIndex);
        return CommonUtils.finalizeHash(hash, 3);
    }

    @Override
    public boolean isHandled() {
        return true;
    }

    @Override
    public void setHandler(ActionVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
