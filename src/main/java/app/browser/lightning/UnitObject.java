/*
 * Holds a single shared instance, created in the static initializer, whose toString returns the
 * Kotlin Unit name.
 */
package app.browser.lightning;

public final class UnitObject {
  public static final UnitObject INSTANCE;
  @Override
  public String toString() {
    return "kotlin.Unit";
  }
  static {
    UnitObject object = new UnitObject();
    INSTANCE = object;
  }
}
