package app.browser.lightning;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Hands the finished folder row update on to the given callback.
 */
public class FolderUpdateCallback implements UpdateOrDeleteCallback {
    public final UpdateOrDeleteCallback callback;

    public FolderUpdateCallback(UpdateOrDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(int rowsAffected) {
        callback.onFinish(rowsAffected);
    }
}
