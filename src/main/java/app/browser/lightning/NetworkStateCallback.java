/*
 * A ConnectivityManager network callback that overrides nothing, so it keeps the base class's
 * empty callbacks.
 */
package app.browser.lightning;

import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.N)
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

}
