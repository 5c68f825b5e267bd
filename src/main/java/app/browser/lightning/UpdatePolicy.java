/*
 * shouldAutoUpdate asks the connectivity service for the active network and answers true only when
 * one exists, is connected and is of the Wi-Fi type.
 */
package app.browser.lightning;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Automatic updates of filter lists and scripts run only on Wi-Fi.
 */
public final class UpdatePolicy {
    public static boolean shouldAutoUpdate(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
