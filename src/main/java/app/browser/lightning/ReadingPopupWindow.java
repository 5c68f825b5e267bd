/*
 * Popup with two rows of text items inflated from popup_window_reading; clicks on top-row items go
 * to a TextClickListener and bottom-row clicks to a ControlClickListener, each built around the
 * caller's PopupItemListener.
 */
package app.browser.lightning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ReadingPopupWindow extends PopupWindow {

    public LinearLayout bottomList;

    public LinearLayout topList;
    public static final int DEFAULT_INDEX = 0;

    public interface PopupItemListener {
        void onItemSelected(String item);
    }

    public ReadingPopupWindow(Context context, final PopupItemListener popupItemListener) {
        // Width -1 matches the parent and height -2 wraps the content.
        super(-1, -2);
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_window_reading, (ViewGroup) null);
        setContentView(inflate);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(false);
        // Mode 1 is INPUT_METHOD_NEEDED; being non-focusable, the popup does not take input focus.
        setInputMethodMode(1);
        bottomList = (LinearLayout) getContentView().findViewById(R.id.bottomList);
        topList = (LinearLayout) getContentView().findViewById(R.id.topList);


        // Every child of both rows must be a TextView, or the cast throws.
        for (int i = 0; i < topList.getChildCount(); i++) {
            ((TextView) topList.getChildAt(i)).setOnClickListener(new TextClickListener(popupItemListener));
        }
        for (int i = 0; i < bottomList.getChildCount(); i++) {
            ((TextView) bottomList.getChildAt(i)).setOnClickListener(new ControlClickListener(popupItemListener));
        }
    }
}
