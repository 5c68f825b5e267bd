/*
 * Interface for objects that hand out a list of Java annotations on request.
 */
package app.browser.lightning;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotationProvider {
    List<Annotation> getAnnotations();
}
