/*
 * Contract for asking an activity for a list of permissions, reporting through a callback.
 */
package app.browser.lightning;

import android.app.Activity;

import java.util.List;

public interface PermissionRequester {
    void requestPermissions(Activity activity, PermissionCallback permissionCallback, List<String> permissions, boolean showRationale);
}
