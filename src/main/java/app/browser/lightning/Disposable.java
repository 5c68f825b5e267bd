/*
 * Two-method contract for cancelling a resource and asking whether it was cancelled.
 */
package app.browser.lightning;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
