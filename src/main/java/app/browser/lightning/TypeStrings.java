/*
 * Concatenates prefix and type.toString(); a null type appends "null".
 */
package app.browser.lightning;

import java.lang.reflect.Type;

public final class TypeStrings {

  public static String appendType(String prefix, Type type) {
      return prefix + type;
  }
}
