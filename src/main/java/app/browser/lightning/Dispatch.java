/*
 * Forwards a denial result to the permission callback, and does nothing when no callback is given.
 */
package app.browser.lightning;

import android.app.Activity;

import java.util.List;

public final class Dispatch {

    public static void dispatch(PermissionRequester that, Activity activity, PermissionCallback request, List denied, boolean can) {
        if (request == null) return;
        request.onDenied(denied, can);
    }
}
