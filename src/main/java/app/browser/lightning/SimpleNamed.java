package app.browser.lightning;

/**
 * Restates the parent's getSimpleName with the unqualified name as its contract.
 */
public interface SimpleNamed extends Element2 {
    /** @return the simple (un-qualified) name of this element. */
    @Override
    TextSequence getSimpleName();
}
