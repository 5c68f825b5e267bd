package app.browser.lightning;

import java.lang.reflect.Type;

/**
 * Resolves a value for the given type.
 */
public interface TypeConverter<T> {
  /**
   * The argument is a reflective Type, so it may carry generic parameters.
   */
  T resolve(Type type);
}
