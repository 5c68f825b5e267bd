package pp.browser.lightning.utils.service;

import android.view.View;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

/**
 * The first item plays once the floating window is up; a window that can't be shown ends the
 * service.
 */
public class EasyFloatCallbacks implements OnFloatCallbacks {
    public final FloatPlayService service;

    public EasyFloatCallbacks(FloatPlayService service) {
        this.service = service;
    }

    @Override
    public void createdResult(boolean isCreated, String msg, View view) {
        service.floatShown = isCreated;
        if (isCreated) {
            service.resumePlayback();
        } else {
            service.stopSelf();
        }
    }

    @Override
    public void dismiss() {
        service.floatShown = false;
    }
}
