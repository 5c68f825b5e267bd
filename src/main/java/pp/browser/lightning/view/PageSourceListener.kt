/*
 * Handles the page-source dialog choice: item 0 opens a view-source URL for the current page, and
 * item 1 asks the page to pass its HTML to a script interface.
 */
package pp.browser.lightning.view

import app.browser.lightning.AppPreferences
import pp.browser.lightning.utils.ToastHelper
import pp.browser.lightning.widget.browser.LightningView
import pp.browser.lightning.widget.dialog.BaseAlertDialog

class PageSourceListener(private val view:LightningView,private val activity: BrowserActivity):BaseAlertDialog.OnItemClickListener{

    override fun onItemClick(which: Int, item: String) {
        if (which == 0) {
            activity.openUrl(0, StringBuilder("view-source:").append(view.getUrl()).toString())
            return
        }
        if (which == 1) {
            // Item 1 needs the "java" preference, and without it only a toast is shown; indexes
            // other than 0 and 1 are ignored.
            if (AppPreferences.isFeatureEnabled("java")) {
                // Nothing runs if the web view is null; the result callback is null, so the HTML
                // reaches the app only through the page's window.local_obj.processHTML call.
                view.webView?.evaluateJavascript("javascript:window.local_obj.processHTML(document.documentElement.outerHTML);", null)
            } else {
                ToastHelper("请先启用JavaScript选项").toast.show()
            }
        }
    }

}
