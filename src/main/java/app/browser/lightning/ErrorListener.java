package app.browser.lightning;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Hears the errors of the update check.
 */
public interface ErrorListener {
    void onError(UpdateError updateError);
}
