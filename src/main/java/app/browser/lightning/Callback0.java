package app.browser.lightning;

/**
 * A function of no arguments.
 */
public interface Callback0<R> {
    R invoke();
}
