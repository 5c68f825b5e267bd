package app.browser.lightning;

/**
 * Base of the presenters. The screen that created the presenter is held as view (and as
 * callback) between attachView and detachView; detachView releases the presenter first.
 */
public abstract class BasePresenter<V> implements IPresenter {
    public V view;
    public ContextProvider callback;

    @Override
    public void attachView(ContextProvider view) {
        setContextProvider(view);
        setCallback(view);
        onStart();
    }

    /**
     * The provider must be a V, or the first use of view throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void setContextProvider(ContextProvider c) {
        this.view = (V) c;
    }

    public void setCallback(ContextProvider callback) {
        this.callback = callback;
    }

    public void onStart() {
    }

    @Override
    public void detachView() {
        release();
        view = null;
        callback = null;
    }

    public void release() {
    }
}
