/*
 * Read-only view of one token: its type, line and column, channel, index, start and stop offsets,
 * text, token source and input stream.
 */
package app.browser.lightning;

public interface SourceToken {
    int getType();

    int getLine();

    int getCharPositionInLine();

    int getChannel();

    int getTokenIndex();

    int getStartIndex();

    int getStopIndex();

    String getText();

    HistoryStore getTokenSource();

    CharStream getInputStream();
}
