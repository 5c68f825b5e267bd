/*
 * Reads a value of type V from an object of type T for a given property descriptor.
 */
package app.browser.lightning;

public interface PropertyValueProvider<T, V> {
    V getValue(T t, PropertyDescriptor2<?> propertyDescriptor2);
}
