/*
 * Runs two roles, chosen by the constructor mode, through one pool field. In mode 1, visit
 * dispatches each non-null Type not seen before to the matching visit method, and subclasses must
 * implement the type-variable and wildcard cases. In other modes, obtain and recycle reuse
 * instances, with create making new ones on demand. Calling visit on a queue-mode instance, or
 * obtain or recycle on a mode-1 instance, fails with ClassCastException.
 */
package app.browser.lightning;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

/**
 * Abstract {@link Type} visitor.
 */
public abstract class TypeCollector<T extends Offerable> {
    // Mode 1: set of visited types; any other mode: queue of up to 20 reusable instances.
    public final Object pool;
    public TypeCollector(int mode) {
        switch (mode){
            case 1:
                pool = new HashSet<Type>();
                break;
            default:
                char[] chars = CharTable.CHARS;
                pool = new ArrayDeque<T>(20);
                break;
        }
    }

    /**
     * The class, parameterized-type and generic-array hooks do nothing by default, so subclasses
     * override only the kinds they handle.
     */
    public void visitClass(Class<?> t) {
    }

    public void visitParameterizedType(ParameterizedType t) {
    }

    public abstract void visitTypeVariable(TypeVariable<?> v);

    public abstract void visitWildcardType(WildcardType t);

    public void visitGenericArrayType(GenericArrayType t) {
    }

    public void visit(Type... types) {
        for (final Type type : types) {
            if (type == null) {
                continue;
            }
            // add returns false for a type already in the set, so repeats and self-referencing
            // cycles are visited once.
            if (((Set) pool).add(type)) {
                try {
                    if (type instanceof TypeVariable<?>) {
                        visitTypeVariable((TypeVariable<?>) type);
                    } else if (type instanceof WildcardType) {
                        visitWildcardType((WildcardType) type);
                    } else if (type instanceof ParameterizedType) {
                        visitParameterizedType((ParameterizedType) type);
                    } else if (type instanceof Class<?>) {
                        visitClass((Class<?>) type);
                    } else if (type instanceof GenericArrayType) {
                        visitGenericArrayType((GenericArrayType) type);
                    } else {
                        // Anything outside the five reflect kinds gets here; the catch below then
                        // removes it from the set before rethrowing.
                        throw new AssertionError("Unknown type: " + type);
                    }
                } catch (Throwable throwable) {
                    ((Set) pool).remove(type);
                    // Removing the failed type first lets a later visit call try that type again
                    // rather than skip it as already seen.
                    throw throwable;
                }
            }
        }
    }

    public void recycle(final T wrapper) {
        // At most 20 instances are kept and extras are dropped; nothing stops the same wrapper
        // from being queued twice.
        if (((Queue) pool).size() < 20)
            ((Queue) pool).offer(wrapper);
    }

    public T obtain() {
        T wrapper = (T) ((Queue) pool).poll();
        // An empty queue yields a fresh create() result; after recycle(w), the next obtain returns
        // w.
        return wrapper == null ? create() : wrapper;
    }

    public abstract T create();
}
