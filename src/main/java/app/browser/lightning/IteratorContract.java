package app.browser.lightning;

/**
 * Marks the app's own iterables.
 */
public interface IteratorContract {
}
