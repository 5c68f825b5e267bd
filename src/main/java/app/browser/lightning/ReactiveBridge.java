/*
 * A marker interface that adds nothing to BaseContract.
 */
package app.browser.lightning;

public interface ReactiveBridge extends BaseContract {
}
