package app.browser.lightning;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityFinder {

    /**
     * The activity that context is or wraps; null for the application or a service.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
