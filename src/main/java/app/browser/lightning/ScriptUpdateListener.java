package app.browser.lightning;

import pp.browser.lightning.data.bean.JsUpdateParcel;

/**
 * The daily script update started by BrowserApp runs unattended: it reports nothing.
 */
public final class ScriptUpdateListener implements ScriptUpdateTask.Listener {
    @Override
    public void onPre() {
    }

    @Override
    public void onFinish(JsUpdateParcel scriptData) {
    }
}
