/*
 * Applying this action writes the stored type into the visitor's actionType; instances with equal
 * type are equal and hash alike.
 */
package app.browser.lightning;

import org.antlr.v4.runtime.atn.LexerActionType;

/**
 * 将词法类型设置为固定值的动作
 */
public class TypeAction implements EventSink {

    public final int type;

    public TypeAction(int type) {
        this.type = type;
    }

    @Override
    public boolean isHandled() {
        return false;
    }

    @Override
    public void setHandler(ActionVisitor actionVisitor) {
        actionVisitor.actionType = this.type;
    }

    @Override
    public int hashCode() {
        // Mixes the TYPE action ordinal with the type and finalizes over 2 values, matching
        // equals, which compares only the type.
        return CommonUtils.finalizeHash(CommonUtils.mixHashCode(CommonUtils.mixHashCode(0, LexerActionType.TYPE.ordinal()), this.type), 2);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Subclasses with the same type also compare equal.
        if (!(obj instanceof TypeAction)) {
            return false;
        }
        return this.type == ((TypeAction) obj).type;
    }

    @Override
    public String toString() {
        return String.format("type(%d)", Integer.valueOf(this.type));
    }
}
