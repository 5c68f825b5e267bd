package app.browser.lightning;

/**
 * Receives one string; members of BasePresenter2 also apply.
 */
public interface StringConsumer extends BasePresenter2 {
    void accept(final String s);
}
