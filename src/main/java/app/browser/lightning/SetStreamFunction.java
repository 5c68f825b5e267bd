/*
 * Adapts a TypeSetVisitor into a Function for Stream.flatMap. Each StatementNode is visited with
 * that visitor, and the resulting ImmutableSet is returned as a stream of its elements.
 */
package app.browser.lightning;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import java.util.function.Function;

public final class SetStreamFunction implements Function {
    public final TypeSetVisitor visitor;

    public SetStreamFunction(TypeSetVisitor visitor) {
        this.visitor = visitor;
    }

    @Override // java.util.function.Function
    public final Object apply(Object o) {
        StatementNode statement = (StatementNode) o;
        Objects.requireNonNull(this.visitor);
        return ((ImmutableSet) statement.accept(this.visitor, null)).stream();
    }
}
