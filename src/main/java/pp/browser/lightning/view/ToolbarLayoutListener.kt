/*
 * One-shot listener that, after a layout pass, chains a ToolbarHeightListener onto the toolbar and
 * then forces a relayout so that listener fires with fresh sizes.
 */
package pp.browser.lightning.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import app.browser.lightning.R

class ToolbarLayoutListener(private val view:View,val activity: BrowserActivity):ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val toolbar:Toolbar? = activity.findViewById(R.id.toolbar)
        if (toolbar != null) {
            // Read the toolbar layout height once the toolbar has been laid out again
            toolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarHeightListener(toolbar,this))
        }
        // This layout request is what triggers the height listener registered above.
        activity.findViewById<Toolbar>(R.id.toolbar).requestLayout()
    }
}
