/*
 * Holds a ConnectivityManager and the Application. The constructor rejects null for either one
 * through Kotlin's parameter checks, which throw before any field is assigned.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.net.ConnectivityManager;

public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public final Application application;

    public NetworkMonitor(ConnectivityManager connectivityManager, Application application) {
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics.checkNotNullParameter(application, "application");
        this.connectivityManager = connectivityManager;
        this.application = application;
    }
}
