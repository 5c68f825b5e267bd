/*
 * Click listener that passes the clicked TextView's text, as a String, to a popup item callback;
 * it does nothing when the callback is null.
 */
package app.browser.lightning;

import android.view.View;
import android.widget.TextView;

public final class TextClickListener implements View.OnClickListener {

    public final ReadingPopupWindow.PopupItemListener callback;

    public TextClickListener(final ReadingPopupWindow.PopupItemListener popupItemListener) {
        callback = popupItemListener;
    }

    @Override
    public final void onClick(final View view) {
        if (callback != null) {
            // The cast needs the listener to be attached to a TextView; any other view throws
            // ClassCastException.
            callback.onItemSelected(((TextView) view).getText().toString());
        }
    }
}
