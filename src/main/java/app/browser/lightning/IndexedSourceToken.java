/*
 * A SourceToken that also accepts a numeric index through setTokenIndex.
 */
package app.browser.lightning;

public interface IndexedSourceToken extends SourceToken {
    void setTokenIndex(int i);
}
