/*
 * Delivers events to subscribers on a Handler's looper thread, one queued post at a time. accept
 * queues a pending post and sends a single drain message only when no drain is running.
 * handleMessage then empties the queue until it runs dry or its time budget is spent. The
 * executing flag, guarded by this object's lock, ties the two together so that at most one drain
 * message is outstanding.
 */
package app.browser.lightning;

import android.os.Handler;
import android.os.Looper;

public class BackgroundPoster extends Handler implements ResultCallback {

    public final org.greenrobot.eventbus.EventBus eventBus;
    public final int maxMillisInsideHandler;
    public final org.greenrobot.eventbus.PendingPostQueue queue;

    /**
     * True from the moment accept sends a drain message until handleMessage finds the queue empty.
     * accept reads and writes it only under the lock.
     */
    public boolean executing;

    public BackgroundPoster(org.greenrobot.eventbus.EventBus eventBus, Looper looper, int maxMillisInsideHandler) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandler = maxMillisInsideHandler;
        queue = new org.greenrobot.eventbus.PendingPostQueue();
    }

    @Override
    public void accept(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // Posts arriving while a drain is already pending or running only join the queue, so a
            // burst of events costs one message rather than one per event.
            if (!executing) {
                executing = true;
                if (!sendMessage(obtainMessage())) {
                    throw new org.greenrobot.eventbus.EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(android.os.Message message) {
        boolean rescheduled = false;
        try {
            long started = android.os.SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // Re-polling under the same lock that accept uses closes a race. A post added
                    // after the unlocked poll is either picked up here, or it arrives once
                    // executing is false and makes accept send a fresh message. Either way it is
                    // never left waiting with no drain scheduled.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            executing = false;
                            return;
                        }
                    }
                }
                eventBus.invokeSubscriber(pendingPost);
                long timeInMethod = android.os.SystemClock.uptimeMillis() - started;
                // Yields the looper once the budget is used up. With a 10 ms budget and 4 ms per
                // event, the check after the third event sees 12 ms, posts a new message and
                // returns, so other messages get a turn before draining resumes.
                if (timeInMethod >= maxMillisInsideHandler) {
                    if (!sendMessage(obtainMessage())) {
                        throw new org.greenrobot.eventbus.EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Keeps executing true only when a follow-up message was sent. An exception from a
            // subscriber or from sendMessage clears it, so any posts left in the queue wait for
            // the next accept to start a new drain.
            executing = rescheduled;
        }
    }

}
