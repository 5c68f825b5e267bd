/*
 * Picks, once at class load, a reflection accessor: one for Java versions below 9, another for 9
 * and later.
 */
package app.browser.lightning;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

  public abstract void makeAccessible(AccessibleObject ao);

  public static final ReflectionAccessor INSTANCE =
      JavaVersionInfo.majorVersion < 9 ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();
}
