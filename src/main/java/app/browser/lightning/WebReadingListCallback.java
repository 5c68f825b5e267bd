/*
 * Callback for the asynchronous load of all WebReadingData rows started in BrowserApp.onCreate; it
 * appends a non-empty result to the shared reading list and ignores a null or empty one.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.data.database.WebReadingData;

public final class WebReadingListCallback<T> implements FindMultiCallback<WebReadingData> {
    public static final WebReadingListCallback INSTANCE = new WebReadingListCallback<>();

    @Override
    public final void onFinish(List<WebReadingData> list) {
        if (list != null && !list.isEmpty()) {
            BrowserApp.Companion companion = BrowserApp.Companion;
            // getWebReadingDataList throws if the list has not been created.
            BrowserApp.Companion.getWebReadingDataList().addAll(list);
        }
    }
}
