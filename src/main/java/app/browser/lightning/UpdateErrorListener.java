/*
 * Listener for update-library errors, registered in BrowserApp.onCreate; it prints each error's
 * stack trace.
 */
package app.browser.lightning;

import com.xuexiang.xupdate.entity.UpdateError;

public final class UpdateErrorListener implements ErrorListener {
    public static final UpdateErrorListener INSTANCE = new UpdateErrorListener();

    @Override
    public final void onError(UpdateError updateError) {
        updateError.printStackTrace();
        updateError.getCode();
    }
}
