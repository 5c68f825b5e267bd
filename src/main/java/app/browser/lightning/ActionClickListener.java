/*
 * Turns a context-menu item click into a BrowserController menu action, passing the clicked
 * position and the label stored at construction.
 */
package app.browser.lightning;

import android.view.View;

public class ActionClickListener implements ContextMenuPopup.OnItemClickListener {

    public final String label;
    public final BrowserController handler;

    public ActionClickListener(BrowserController lightning, String label) {
        handler = lightning;
        this.label = label;
    }

    @Override
    public void onItemClick(View parent, int position) {
        // Only positions 0 and 1 are forwarded, and any other position is ignored.
        switch (position) {
            case 0:
                handler.onMenuAction(0, label);
                break;
            case 1:
                handler.onMenuAction(1, label);
                break;
        }
    }
}
