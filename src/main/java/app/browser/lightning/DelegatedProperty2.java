/*
 * Property read through two receivers that can also be called as a two-argument function, with a
 * getter of the same shape.
 */
package app.browser.lightning;

public interface DelegatedProperty2<D, E, V> extends PropertyDescriptor2<V>, TwoArgFunction<D, E, V> {
    DelegatedProperty2.Getter<D, E, V> getGetter();

    Object getDelegate(D receiver1, E receiver2);

    public interface Getter<D, E, V> extends PropertyDescriptor2.Getter<V>, TwoArgFunction<D, E, V> {
    }
}
