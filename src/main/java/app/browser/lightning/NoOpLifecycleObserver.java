/*
 * Implements the start, stop and destroy lifecycle callbacks with empty bodies, so nothing
 * happens.
 */
package app.browser.lightning;

public class NoOpLifecycleObserver implements LifecycleListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
