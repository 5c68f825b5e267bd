/*
 * One-shot layout listener that, after the toolbar's next layout pass, hands the measured height
 * of the toolbar_layout container to the activity.
 */
package pp.browser.lightning.view

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import app.browser.lightning.R

class ToolbarHeightListener(private val view:View,private val parent:ToolbarLayoutListener) :ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removing itself first stops later layout passes from repeating the update.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        parent.activity.run {
            val toolbarLayout = findViewById<RelativeLayout>(R.id.toolbar_layout)
            updateToolbarHeight(toolbarLayout.height)
        }
    }
}
