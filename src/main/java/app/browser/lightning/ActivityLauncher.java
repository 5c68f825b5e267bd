/*
 * Starts an activity by its class, with an intent that carries no extras or flags.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {

    /**
     * Starts activityClass with an empty intent.
     */
    public static void launch(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
