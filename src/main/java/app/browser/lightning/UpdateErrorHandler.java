/*
 * Logs each update failure at level 6, only when logging is enabled and the minimum level is at
 * most 6.
 */
package app.browser.lightning;

import com.xuexiang.xupdate.entity.UpdateError;

public class UpdateErrorHandler implements UpdateFailedListener {
    @Override
    public void onError(UpdateError error) {
        if (LogUtil.enabled && 6 >= LogUtil.minLevel) {
            LogUtil.log(6, LogUtil.tag, null, error);
        }
    }
}
