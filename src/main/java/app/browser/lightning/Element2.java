/*
 * Declares an element model in which each element reports its kind, modifiers, simple name, type,
 * annotations, enclosing element and enclosed elements. It re-declares equals and hashCode as part
 * of the contract, and its accept method takes an Action2 with an argument p and returns an R.
 */
package app.browser.lightning;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;

public interface Element2 {

    <R, P> R accept(Action2<R, P> v, P p);

    ExpressionNode asType();

    @Override
    boolean equals(Object obj);

    <A extends Annotation> A getAnnotation(Class<A> annotationType);

    List<? extends AnnotationMirror> getAnnotationMirrors();

    List<? extends Element2> getEnclosedElements();

    Element2 getEnclosingElement();

    ElementKind getKind();

    Set<Modifier> getModifiers();

    TextSequence getSimpleName();

    @Override
    int hashCode();
}
