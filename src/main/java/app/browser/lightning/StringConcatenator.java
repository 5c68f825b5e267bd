package app.browser.lightning;

/** Static util methods to concat strings */
public final class StringConcatenator {
  public static String concatenate(int initialCapacity, String str1, String str2, String str3) {
    // Null arguments append as the text "null"; the capacity only presizes the buffer.
    return new StringBuilder(initialCapacity).append(str1).append(str2).append(str3).toString();
  }
}
