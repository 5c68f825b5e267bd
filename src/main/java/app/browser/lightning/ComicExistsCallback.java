/*
 * Turns a LitePal find result into a save-style callback, reporting true when a WebSourceComicData
 * record was found and false when the result is null.
 */
package app.browser.lightning;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

import pp.browser.lightning.data.database.WebSourceComicData;

public class ComicExistsCallback implements FindCallback<WebSourceComicData> {
    public final SaveCallback callback;

    public ComicExistsCallback(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(WebSourceComicData className) {
        // With a null callback the result is dropped.
        if (callback != null)
            callback.onFinish(className != null);
    }
}
