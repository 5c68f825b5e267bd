/*
 * Adapts a dialog cancel event into a call to the supplied no-argument callback.
 */
package pp.browser.lightning.view

import app.browser.lightning.Callback0
import pp.browser.lightning.widget.dialog.BaseAlertDialog

class CancelCallbackListener(private val callback :Callback0):BaseAlertDialog.OnCancelListener {
    override fun onCancel() {
        callback.invoke()
    }
}
