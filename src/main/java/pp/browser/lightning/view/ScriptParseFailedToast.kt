/*
 * Stateless runnable that toasts a fixed script parse failure message.
 */
package pp.browser.lightning.view

import pp.browser.lightning.utils.ToastHelper

object ScriptParseFailedToast :Runnable{
    override fun run() {
        ToastHelper("脚本解析失败").toast.show()
    }
}
