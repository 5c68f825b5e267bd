package com.cyvolio.downloadlib;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a single value; {@link #take()} blocks until one is present and clears it.
 */
public class BlockingSlot<T> {
    public volatile T value;

    public final Lock lock = new ReentrantLock();
    public final Condition notEmpty = lock.newCondition();

    public T take() throws InterruptedException {
        lock.lock();
        try {
            // Loop rather than single check so a spurious wakeup or a racing taker re-waits; null
            // means empty, so null can never be delivered.
            while (value == null) {
                notEmpty.await();
            }
            final T res = value;
            value = null;
            return res;
        } finally {
            lock.unlock();
        }
    }

}
