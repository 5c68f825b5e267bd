/*
 * Combines a property descriptor with a no-argument callback, and exposes its getter and delegate.
 */
package app.browser.lightning;

public interface MutableGetterSource<V> extends PropertyDescriptor2<V>, Callback0<V> {

  Getter<V> getGetter();

  Object getDelegate();

  public interface Getter<V> extends PropertyDescriptor2.Getter<V>, Callback0<V> {}
}
