/*
 * Runtime-visible annotation for types and fields that names a Class in value; nullSafe is true
 * unless set otherwise.
 */
package app.browser.lightning;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface SerializedBy {
    Class<?> value();

    boolean nullSafe() default true;
}
