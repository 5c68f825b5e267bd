package pp.browser.lightning.utils.statusbarutils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * Height in pixels of the system status bar, or 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
