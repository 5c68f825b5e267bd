/*
 * Flag guarded by this object's monitor. tryOpen sets it and wakes waiters, but fails if it is
 * already set. consumeOpened returns the flag and clears it, which lets tryOpen succeed again.
 */
package app.browser.lightning;

public class OpenGate {
    public final Idle clock = Idle.DEFAULT;
    public boolean opened;

    /**
     * 判断并尝试执行开锁
     **/
    public synchronized boolean tryOpen() {
        if (opened) { // 如果本地关系为开锁成功，返回false
            return false;
        }
        opened = true;  // 开锁状态更新赋值
        notifyAll();
        return true;
    }

    /**
     * 消费开门
     **/
    public synchronized boolean consumeOpened() {
        boolean wasOpened = opened;
        opened = false;
        return wasOpened;

    }
}
