package app.browser.lightning;

import java.util.List;

/**
 * Receives the outcome of a PermissionRequest.
 */
public interface PermissionCallback {
    /**
     * Called with the permissions that are granted; all is true when none of the requested ones
     * was denied.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that are denied; never is true when the system will no longer
     * ask for at least one of them, so only the settings screen can grant it.
     */
    void onDenied(List<String> permissions, boolean never);
}
