/*
 * Serializes the signals sent to the wrapped actual so that only one thread calls into it at a
 * time. A thread that finds emitting set stores its signal as a NotificationLite in queue and
 * returns, and the emitting thread later replays the queue through drainLoop, whose test callback
 * delivers each entry with acceptFull. done is read first without the lock as a fast path and
 * checked again inside it, so a signal racing a terminal event is dropped or, for onSubscribe,
 * disposed.
 */
package app.browser.lightning;

import io.reactivex.internal.util.NotificationLite;

public final class SerializedSubject<T> extends Observable2<T> implements AppendOnlyBuffer.Predicate<Object> {
    public final Observable2<T> actual;
    /**
     * Guarded by the monitor; true while some thread owns delivery to actual.
     */
    public boolean emitting;
    public volatile boolean done;
    /**
     * Signals collected while another thread emits; null means nothing is waiting.
     */
    public AppendOnlyBuffer<Object> queue;

    @Override
    public boolean test(Object o) {
        return NotificationLite.acceptFull(o, this.actual);
    }

    public SerializedSubject(Observable2<T> actual) {
        this.actual = actual;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscribers attach directly to actual; this class only serializes the incoming signal
        // side.
        this.actual.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        boolean cancel;
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    cancel = true;
                } else {
                    if (this.emitting) {
                        AppendOnlyBuffer<Object> q = this.queue;
                        if (q == null) {
                            q = new AppendOnlyBuffer<>(4);
                            this.queue = q;
                        }
                        q.add(NotificationLite.disposable(d));
                        return;
                    }
                    this.emitting = true;
                    cancel = false;
                }
            }
        } else {
            cancel = true;
        }
        // A subscription arriving after termination is disposed rather than forwarded.
        if (cancel) {
            d.dispose();
            return;
        }
        this.actual.onSubscribe(d);
        drainLoop();
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new AppendOnlyBuffer<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.actual.onNext(t);
        // Delivers whatever other threads queued while this onNext was running.
        drainLoop();
    }

    // Replays queued notifications until nothing is left, then stops emitting
    public void drainLoop() {
        while (true) {
            AppendOnlyBuffer<Object> q;
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    this.emitting = false;
                    return;
                }
                // The whole buffer is taken and the field cleared under the lock, so replay runs
                // unlocked and new signals start a fresh buffer; emitting is cleared only when a
                // check finds the queue empty, so no entry is left unsent.
                this.queue = null;
            }
            q.forEachWhile(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        boolean undeliverable;
        if (this.done) {
            // After termination the error cannot reach actual, so it goes to the global
            // RxJavaPlugins handler.
            RxJavaPlugins.onError(t);
        } else {
            synchronized (this) {
                if (this.done) {
                    undeliverable = true;
                } else {
                    this.done = true;
                    if (this.emitting) {
                        AppendOnlyBuffer<Object> q = this.queue;
                        if (q == null) {
                            q = new AppendOnlyBuffer<>(4);
                            this.queue = q;
                        }
                        q.head[0] = NotificationLite.error(t);
                        return;
                    }
                    this.emitting = true;
                    undeliverable = false;
                }
            }
            if (undeliverable) {
                RxJavaPlugins.onError(t);
            } else {
                this.actual.onError(t);
            }
        }
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
            if (this.emitting) {
                AppendOnlyBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new AppendOnlyBuffer<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            this.emitting = true;
        }
        // Reaching here means no thread was emitting, so the queue is already empty and no drain
        // is needed.
        this.actual.onComplete();
    }
}
