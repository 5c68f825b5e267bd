/*
 * Toasts a fixed installation prefix followed by the given user script's name when run.
 */
package pp.browser.lightning.view

import app.browser.lightning.UserScript
import pp.browser.lightning.utils.ToastHelper

class ScriptInstalledToast(private val script: UserScript):Runnable {
    override fun run() {
        ToastHelper(StringBuilder("脚本安装完成：").append(script.name).toString()).toast.show()
    }
}
