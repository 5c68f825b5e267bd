/*
 * Turns a LitePal find result into a boolean SaveCallback outcome: true when a WebSourceTxtData
 * record was found, false when none was.
 */
package app.browser.lightning;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

import pp.browser.lightning.data.database.WebSourceTxtData;

public class WebSourceFindCallback implements FindCallback {
    public final SaveCallback saveCallback;

    @Override
    public void onFinish(Object o) {
        WebSourceTxtData data = (WebSourceTxtData) o;
        // With a null callback the result is dropped. A result that is not a WebSourceTxtData
        // throws ClassCastException at the cast above.
        if (saveCallback != null) {
            saveCallback.onFinish(data != null);
        }
    }

    public WebSourceFindCallback(SaveCallback cb) {
        saveCallback = cb;
    }
}
