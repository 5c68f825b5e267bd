/*
 * Stateless runnable that toasts a fixed script download failure message.
 */
package pp.browser.lightning.view

import pp.browser.lightning.utils.ToastHelper

object ScriptDownloadFailedToast :Runnable{
    override fun run() {
        ToastHelper("脚本下载失败").toast.show()
    }
}
