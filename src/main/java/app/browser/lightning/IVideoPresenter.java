package app.browser.lightning;

/**
 * Receives one string; members of IPresenter also apply.
 */
public interface IVideoPresenter extends IPresenter {
    void accept(final String s);
}
