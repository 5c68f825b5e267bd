package app.browser.lightning;

/**
 * An Element2 that has a qualified name or is unnamed.
 */
public interface NamedElement extends Element2 {

    /**
     * Returns the qualified name for this Element.
     */
    TextSequence getQualifiedName();

    /**
     * Returns true if this Element is unnamed.
     */
    boolean isUnnamed();
}
