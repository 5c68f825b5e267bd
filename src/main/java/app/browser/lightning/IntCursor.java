/*
 * Declares position-based cursor operations over a sized int sequence; implementers supply all
 * behaviour.
 */
package app.browser.lightning;

public interface IntCursor {
    void reset();

    int peek(final int count);

    int size();

    int index();

    int mark();

    void advance(final int offset);

    void seek(final int position);
}
