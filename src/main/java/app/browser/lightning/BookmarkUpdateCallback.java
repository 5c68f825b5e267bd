package app.browser.lightning;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Hands the finished bookmark row update on to the given callback.
 */
public class BookmarkUpdateCallback implements UpdateOrDeleteCallback {
    public final UpdateOrDeleteCallback callback;

    public BookmarkUpdateCallback(UpdateOrDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(int rowsAffected) {
        callback.onFinish(rowsAffected);
    }
}
