/*
 * Toasts a fixed download-failure prefix plus the exception message; a null message appears as
 * "null".
 */
package pp.browser.lightning.view

import pp.browser.lightning.utils.ToastHelper

class ScriptDownloadErrorToast (private val exception: Exception):Runnable{
    override fun run() {
        ToastHelper(StringBuilder("脚本下载失败：").append(exception.message).toString()).toast.show()
    }
}
