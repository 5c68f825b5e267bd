package app.browser.lightning;

/**
 * The ResultCallback VideoSearchTask reports through: the presenter whose view takes the result,
 * and the caller's own callback, handed on with it.
 */
public class SearchCallbackWrapper implements VideoSearchTask.ResultCallback {
    public final BasePresenter<?> outer;
    public final VideoSearchTask.ResultCallback callback;

    public SearchCallbackWrapper(BasePresenter<?> outer, VideoSearchTask.ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }
}
