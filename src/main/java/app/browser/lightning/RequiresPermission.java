/*
 * An annotation kept at runtime for types, listing permission strings that can be read by
 * reflection while the app runs.
 */
package app.browser.lightning;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPermission {
    String[] value();
}
