package app.browser.lightning;

/**
 * Receives one string; members of IPresenter also apply.
 */
public interface StringConsumer extends IPresenter {
    void accept(final String s);
}
