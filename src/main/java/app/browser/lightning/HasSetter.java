/*
 * Declares a delegated property whose setter is both a result callback and a two-argument
 * function.
 */
package app.browser.lightning;

  public interface HasSetter<T, V> extends DelegatedProperty<T, V>, PropertyDescriptor2 {

    public Setter<T, V> getSetter();

    public interface Setter<T, V> extends ResultCallback3<V>, TwoArgFunction<T, V, RemovalResult> {

    }

    }
