/*
 * Combines DelegatedProperty2 and PropertyDescriptor2, and exposes a setter typed as both
 * ResultCallback3 and a TriFunction returning RemovalResult.
 */
package app.browser.lightning;

public interface PropertyDescriptor<D, E, V>
        extends DelegatedProperty2<D, E, V>, PropertyDescriptor2 {

    PropertyDescriptor.Setter<D, E, V> getSetter();

    interface Setter<D, E, V>
            extends ResultCallback3<V>,
            TriFunction<D, E, V, RemovalResult> {}
}
