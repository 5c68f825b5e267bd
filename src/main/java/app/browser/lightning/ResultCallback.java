/*
 * Callback that receives a Subscription2 together with an untyped data object.
 */
package app.browser.lightning;

public interface ResultCallback {
    public void accept(Subscription2 blocks, Object data);
}
