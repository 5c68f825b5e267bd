/*
 * Describes an array type T: how to measure and allocate it, plus a size hint and a tag.
 */
package app.browser.lightning;

public interface ArrayDescriptor<T> {

  int sizeOf(T array);

  int getSizeHint();

  T newArray(int size);

  String getTag();
}
