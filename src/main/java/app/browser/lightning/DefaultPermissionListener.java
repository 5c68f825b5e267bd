/*
 * Stateless requester that hands the host activity, callback, permission list and request flag
 * unchanged to Dispatch.dispatch, passing itself as the first argument.
 */
package app.browser.lightning;

import android.app.Activity;

import java.util.List;

public final class DefaultPermissionListener implements PermissionRequester {

    @Override
    public void requestPermissions(Activity host,
                                   PermissionCallback callback,
                                   final List permissions,
                                   boolean request) {

        Dispatch.dispatch(this, host, callback, permissions, request);
    }
}
