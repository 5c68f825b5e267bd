/*
 * Sets the owner's view background to its activity's shared drawable.
 */
package pp.browser.lightning.view

class BackgroundApplier (private val owner :ToolbarBackgroundOwner): Runnable{
    override fun run() {
        owner.view.setBackgroundDrawable(owner.parent.activity.backgroundDrawable)
    }
}
