/*
 * Accepts an ActionVisitor handler and reports whether something was handled.
 */
package app.browser.lightning;

public interface EventSink {
    void setHandler(ActionVisitor callback);

    boolean isHandled();

}
