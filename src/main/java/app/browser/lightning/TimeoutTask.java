/*
 * Runnable that, when run, passes its fixed timeout id to the listener, which tells the listener
 * which timeout fired.
 */
package app.browser.lightning;

public final class TimeoutTask implements Runnable {

    public TimeoutTask(long timeoutId, TimeoutListener timeoutListener) {
        this.timeoutId = timeoutId;
        this.listener = timeoutListener;
    }

    public final long timeoutId;
    public final TimeoutListener listener;

    @Override
    public void run() {
        listener.onTimeout(timeoutId);
    }

}
