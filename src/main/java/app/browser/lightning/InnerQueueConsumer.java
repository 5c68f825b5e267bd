/*
 * Callbacks an owner implements to receive values, errors and completion from InnerQueuedObserver
 * instances, plus a drain step.
 */
package app.browser.lightning;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueueConsumer<T> {
  void innerError(InnerQueuedObserver<T> inner, Throwable e);
  void innerComplete(InnerQueuedObserver<T> inner);
  void innerNext(InnerQueuedObserver<T> inner, T value);
  void drain();
}
