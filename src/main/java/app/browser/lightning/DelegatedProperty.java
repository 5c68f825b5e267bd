/*
 * Property view over receiver type T that exposes a typed getter and its delegate object.
 */
package app.browser.lightning;

public interface DelegatedProperty<T, V> extends PropertyDescriptor2<V>, Invoker<T, V> {
    DelegatedProperty.Getter<T, V> getGetter();

    interface Getter<T, V> extends PropertyDescriptor2.Getter<V>, Invoker<T, V> {
    }

    Object getDelegate(T t);
}
