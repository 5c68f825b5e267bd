package app.browser.lightning;

/**
 * A piece of work with no result.
 */
public interface Action {
    void run();
}
