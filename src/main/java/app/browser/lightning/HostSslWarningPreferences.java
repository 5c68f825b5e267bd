/*
 * Keeps SSL warning behaviors in an in-memory map keyed by host, so all URLs on one host share a
 * single stored behavior.
 */
package app.browser.lightning;

import android.net.Uri;

import java.util.HashMap;

import pp.browser.lightning.widget.browser.ssl.SslWarningPreferences;

public final class HostSslWarningPreferences implements SslWarningPreferences {
    public final HashMap<String, SslWarningPreferences.Behavior> behaviors = new HashMap<>();

    @Override
    public SslWarningPreferences.Behavior getBehavior(String url) {
        if (url != null) {
            String host = null;
            host = Uri.parse(url).getHost();
            if (host != null) {
                // Returns null for a null URL, a URL with no host, or a host that has nothing
                // stored.
                return behaviors.get(host);
            }
        }
        return null;
    }

    @Override
    public void setBehavior(String url, SslWarningPreferences.Behavior behavior) {
        String host = null;
        host = Uri.parse(url).getHost();
        // A URL without a host stores nothing, and a repeated host replaces its earlier behavior.
        if (host != null) {
            behaviors.put(host, behavior);
        }
    }
}
