/*
 * A lifecycle listener that forwards start events to the host's onStart and ignores stop events.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

public class StartLifecycleObserver implements LifecycleListener {

  @Override public void onStart(@NonNull LifecycleHost host) {
    host.onStart();
  }

  @Override public void onStop(@NonNull LifecycleHost host) {
    // Nothing to do.
  }
}
