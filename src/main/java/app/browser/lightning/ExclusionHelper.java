/*
 * A shared strategy includes a method unless it carries SerializedName with value true; since true
 * is the default, a bare @SerializedName excludes the method.
 */
package app.browser.lightning;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 排除带有值为 true 的 {@link SerializedName} 注解的方法
 */
public class ExclusionHelper {
    public static final AnnotationExclusionStrategy INSTANCE = new AnnotationExclusionStrategy();

    public static class AnnotationExclusionStrategy implements ExclusionStrategy {
        @Override
        public boolean isIncluded(Field f, Method m) {
            SerializedName serializedName = m.getAnnotation(SerializedName.class);
            return serializedName == null || !serializedName.value();
        }
    }
}
