/*
 * Handles the result of a find query: when a WebReadingData record comes back, it opens that
 * record's reading index in the stored activity. A null result does nothing.
 */
package app.browser.lightning;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.view.BrowserActivity;

public final class AddReadingCallback<T> implements FindCallback {
    public final BrowserActivity activity;

    public AddReadingCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Object obj) {
        // The cast assumes the query looked up WebReadingData.
        WebReadingData webReadingData = (WebReadingData) obj;
        if (webReadingData != null) {
            IntentLauncher.openReadingIndex(this.activity, webReadingData, webReadingData.getWebUrl(), webReadingData.getWebTitle());
        }
    }
}
