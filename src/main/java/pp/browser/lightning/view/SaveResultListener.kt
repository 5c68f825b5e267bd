/*
 * Reports a failed image save with a toast; successful saves and completion give no feedback.
 */
package pp.browser.lightning.view

import app.browser.lightning.ImageLoader
import pp.browser.lightning.utils.ToastHelper

class SaveResultListener:ImageLoader.SaveResultCallback {
    override fun onSaveResult(success: Boolean,filesNameFolder:String, list: MutableList<String>) {
        if (!success)ToastHelper("保存失败").toast.show()
    }

    override fun onDone() {

    }
}
