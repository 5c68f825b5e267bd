/*
 * Describes a session with an id that holds named attributes, which can be read, listed, set,
 * removed or invalidated.
 */
package app.browser.lightning;

import java.util.Enumeration;

public interface Session {
    Object getAttribute(String str);

    Enumeration<String> getAttributeNames();

    void setAttribute(String str, Object obj);

    String getId();

    void invalidate();

    void removeAttribute(String str);
}
