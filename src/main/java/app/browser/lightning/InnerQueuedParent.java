/*
 * Callbacks through which an InnerQueuedSubscriber reports items, errors and completion to its
 * parent, plus a drain trigger.
 */
package app.browser.lightning;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerQueuedParent<T> {

    void innerNext(InnerQueuedSubscriber<T> s, T item);

    void innerError(InnerQueuedSubscriber<T> s, Throwable e);

    void innerComplete(InnerQueuedSubscriber<T> s);

    void drain();
}
