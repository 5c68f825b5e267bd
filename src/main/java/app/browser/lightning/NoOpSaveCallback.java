/*
 * A LitePal save callback that ignores the save result; the constructor keeps nothing it is given.
 */
package app.browser.lightning;

import org.litepal.crud.callback.SaveCallback;

public class NoOpSaveCallback implements SaveCallback {
    public NoOpSaveCallback(ScriptUpdateTask scriptUpdateTask) {
    }

    @Override // org.litepal.crud.callback.SaveCallback
    public void onFinish(boolean z) {
    }
}
