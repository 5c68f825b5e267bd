/*
 * When the dialog is cancelled, posts a DownJsEvent carrying the stored URL on the default
 * EventBus for its subscribers to handle.
 */
package app.browser.lightning;

import org.greenrobot.eventbus.EventBus;

import pp.browser.lightning.data.event.DownJsEvent;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public final class PostDownJsEventAction implements BaseAlertDialog.OnCancelListener {
    public final String url;

    public PostDownJsEventAction(String url) {
        this.url = url;
    }

    @Override
    public final void onCancel() {
        EventBus.getDefault().post(new DownJsEvent(url));
    }
}
