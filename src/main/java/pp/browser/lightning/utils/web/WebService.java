package pp.browser.lightning.utils.web;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 网页服务：设置页标题连点三次启动（仅在 AppUtils.isRequestBlocked 时）。
 * The tree holds no handler for it beyond ReturnData, so the service only runs and serves nothing.
 */
public class WebService extends Service {

    /**
     * Set when a start is sent and cleared in onDestroy, so a second start while running is
     * refused.
     */
    public static boolean running = false;

    /**
     * Returns true when this call starts the service, false when it is already running.
     */
    public static boolean startThis(Context context) {
        if (running) {
            return false;
        }
        running = true;
        context.startService(new Intent(context, WebService.class));
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }
}
