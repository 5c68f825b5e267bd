/*
 * Reacts to the result of saving a home mark: on success it posts a refresh event and passes the
 * view's current title and URL, with the returned data, to the toolbar; on failure it shows a
 * toast.
 */
package pp.browser.lightning.view

import org.greenrobot.eventbus.EventBus
import app.browser.lightning.BrowserDataStore
import pp.browser.lightning.data.database.HomeMarkData
import pp.browser.lightning.data.event.RefreshHomeMarkEvent
import pp.browser.lightning.utils.ToastHelper
import pp.browser.lightning.widget.browser.LightningView

class HomeMarkSaveListener constructor(
    private val view: LightningView,
    val activity: BrowserActivity
) : BrowserDataStore.HomeMarkCallback {
    override fun onResult(success: Boolean, data: HomeMarkData?) {
        if (success) {
            EventBus.getDefault().post(RefreshHomeMarkEvent())
            activity.toolBarView?.setMarkData(view.title, view.url, 6, data)
        } else {
            ToastHelper("已存在").toast.show()
        }
    }

}
