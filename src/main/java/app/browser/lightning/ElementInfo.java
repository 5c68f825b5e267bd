/*
 * Extends Element2 with a javax.lang.model nesting kind and a qualified name, and redeclares the
 * enclosing-element and simple-name accessors.
 */
package app.browser.lightning;

import javax.lang.model.element.NestingKind;

public interface ElementInfo extends Element2 {
    @Override
    Element2 getEnclosingElement();

    NestingKind getNestingKind();

    TextSequence getQualifiedName();

    @Override
    TextSequence getSimpleName();
}
