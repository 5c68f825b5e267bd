/*
 * After a LitePal update or delete finishes, marks the held items as deleted and saves them again
 * asynchronously, reporting the outcome to the stored save callback.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class DeleteAndSaveCallback implements UpdateOrDeleteCallback {

    public final List items;
    public final SaveCallback saveCallback;

    public DeleteAndSaveCallback(List items, SaveCallback saveCallback) {
        this.items = items;
        this.saveCallback = saveCallback;
    }

    @Override
    public void onFinish(int rowsAffected) {
        LitePal.markAsDeleted(items);
        LitePal.saveAllAsync(items).listen(saveCallback);
    }
}
