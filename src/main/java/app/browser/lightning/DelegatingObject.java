/*
 * Base for wrappers whose toString is whatever delegate() returns as text.
 */
package app.browser.lightning;

public abstract class DelegatingObject {
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
