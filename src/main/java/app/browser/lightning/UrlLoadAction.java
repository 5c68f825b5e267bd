/*
 * Dialog cancel listener that loads a stored URL, either by posting a LoadUrlEvent to the default
 * EventBus or by calling the navigator directly.
 */
package app.browser.lightning;

import org.greenrobot.eventbus.EventBus;

import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class UrlLoadAction implements BaseAlertDialog.OnCancelListener {

    public final ActivityDelegate navigator;
    public final boolean useEventBus;
    public final String url;

    public UrlLoadAction(ActivityDelegate navigator, boolean useEventBus, String url) {
        this.navigator = navigator;
        this.useEventBus = useEventBus;
        this.url = url;
    }

    @Override
    public void onCancel() {
        // The route is fixed at construction. On the event path the URL loads only if something
        // registered on the default bus handles LoadUrlEvent.
        if (useEventBus) {
            EventBus.getDefault().post(new LoadUrlEvent(url, false, true));
        } else {
            navigator.navigator.loadUrl(url);
        }
    }
}
