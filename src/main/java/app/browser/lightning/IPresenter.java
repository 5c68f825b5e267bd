package app.browser.lightning;

/**
 * What BaseActivity and BaseFragment need from the presenter they create: it is attached to the
 * screen after creation and detached when the screen is destroyed.
 */
public interface IPresenter {
    void attachView(ContextProvider view);

    void detachView();
}
