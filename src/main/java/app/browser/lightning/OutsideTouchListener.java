/*
 * Lets a dialog react to touches that land outside a content view offset by the dialog's bounds. A
 * touch inside that rectangle is left to normal handling. A touch outside is copied and rewritten
 * as an outside touch, then handed to the dialog's own onTouchEvent, whose result is returned.
 */
package app.browser.lightning;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class OutsideTouchListener implements View.OnTouchListener {

    @NonNull
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    // Keeps the dialog's top-left offset and the scaled window touch slop for use in onTouch.
    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect dialogBounds) {
        this.dialog = dialog;
        this.left = dialogBounds.left;
        this.top = dialogBounds.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        View decorView = view.findViewById(16908290);
        // The view's own position and size, shifted by the stored dialog offset, give the
        // rectangle that counts as inside.
        int startX = this.left + decorView.getLeft();
        int endX = decorView.getWidth() + startX;
        int startY = this.top + decorView.getTop();
        int endY = decorView.getHeight() + startY;
        if (new RectF(startX, startY, endX, endY).contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent syntheticEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            syntheticEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes a down event at -(slop+1) on both axes; with slop 16 that
        // is (-17, -17), beyond the window edge plus the slop.
        if (Build.VERSION.SDK_INT < 28) {
            syntheticEvent.setAction(MotionEvent.ACTION_DOWN);
            syntheticEvent.setLocation(-(this.touchSlop + 1), -(this.touchSlop + 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(syntheticEvent);
    }
}
