/*
 * Callback pair notified with an HttpSessionEvent when a servlet session is activated or about to
 * be passivated.
 */
package app.browser.lightning;

import java.util.EventListener;

import javax.servlet.http.HttpSessionEvent;

public interface SessionListener extends EventListener {
    public void sessionDidActivate(HttpSessionEvent e);
    public void sessionWillPassivate(HttpSessionEvent e);
}
