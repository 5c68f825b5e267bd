/*
 * Marker annotation for types that is kept only in source and listed in Javadoc. It is discarded
 * at compile time and cannot be seen through reflection.
 */
package app.browser.lightning;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface SourceOnlyMarker {
}
