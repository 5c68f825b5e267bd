/*
 * Receives a timeout notice for one session id.
 */
package app.browser.lightning;

public interface TimeoutListener {
    void onTimeout(long sessionId);
}
