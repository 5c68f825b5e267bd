/*
 * Contract for something that can be shown, hidden and invalidated.
 */
package app.browser.lightning;

public interface Overlay {
    void hide();

    void invalidate();

    void show();
}
