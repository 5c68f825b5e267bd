/*
 * Finishes a create-folder request once the number of existing same-named folders is known. A
 * nonzero count reports false to the wrapped SaveCallback and shows a duplicate-name toast.
 * Otherwise it saves a new folder bookmark and reports true.
 */
package app.browser.lightning;

import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.SaveCallback;

import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.utils.ToastHelper;

public class CreateFolderCallback implements CountCallback {

    public final SaveCallback callback;
    public final String folderName;

    public CreateFolderCallback(SaveCallback callback, String folderName) {
        this.callback = callback;
        this.folderName = folderName;
    }

    @Override
    public void onFinish(int count) {
        if (count > 0) {
            callback.onFinish(false);
            new ToastHelper("已存在同名文件夹").toast.show();
            return;
        }
        BookmarkData bookmarkData = new BookmarkData();
        bookmarkData.setFolder(true);
        bookmarkData.setTitle(folderName);
        bookmarkData.setSerialNumber(0);
        bookmarkData.setSortTime(System.currentTimeMillis());
        bookmarkData.save();
        // Success is reported only after save() returns, so the caller sees the folder already
        // stored.
        callback.onFinish(true);
    }
}
