/*
 * Deprecated annotation for methods that holds a string array, kept in class files but not visible
 * to runtime reflection.
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated @Retention(RetentionPolicy.CLASS) @Target({ ElementType.METHOD }) public @interface MethodTagEight{
  String[] value() default "";
}
