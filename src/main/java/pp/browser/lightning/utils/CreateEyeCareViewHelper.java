/*
 * Lays a full-screen tinted layer over the activity's window that lets input through, and matches
 * it to the night_mode preference each time the observed lifecycle starts. The single overlayView
 * field holds the attached layer. setEyeCareEnabled builds and attaches the layer when needed,
 * then calls itself once to apply the tint. removeOverlay clears it, detaches it and nulls the
 * field, so the next call builds a fresh one.
 */
package pp.browser.lightning.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;

public final class CreateEyeCareViewHelper implements LifecycleObserver {
    public final Activity activity;
    public FrameLayout overlayView;

    /**
     * A null lifecycle is allowed; the helper then never reacts to ON_START, and callers must
     * drive it directly.
     */
    public CreateEyeCareViewHelper(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * With false and an existing overlay, only the tint is reapplied. With true, the overlay is
     * always torn down and rebuilt. Either way the result is an attached overlay tinted with
     * color_not.
     */
    public final void setEyeCareEnabled(boolean enabled) {
        if (!enabled && overlayView != null) {
            overlayView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_not));
            return;
        }
        if (enabled) {
            removeOverlay();
        }
        if (overlayView == null) {
            overlayView = new FrameLayout(activity);

            // The layer is neither focusable nor touchable, so keys and touches reach the activity
            // beneath. The layout-in-screen and no-limits flags let it span the whole display.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSPARENT);
            layoutParams.gravity = Gravity.TOP | Gravity.START;

            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point outPoint = new Point();
            // getRealSize counts system decoration areas, so the layer covers the full physical
            // screen, not just the app area.
            defaultDisplay.getRealSize(outPoint);
            layoutParams.width = outPoint.x;
            layoutParams.height = outPoint.y;
            activity.getWindowManager().addView(overlayView, layoutParams);

            // overlayView is non-null by now, so this call takes the tint-only branch and returns
            // without recursing further.
            setEyeCareEnabled(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart(LifecycleOwner owner) {
        boolean nightModeEnabled = AppPreferences.isFeatureEnabled("night_mode");
        if (nightModeEnabled) {
            //添加护眼蒙版
            setEyeCareEnabled(false);
        } else {
            removeOverlay();
        }
    }

    public final void removeOverlay() {
        if (overlayView != null) {
            overlayView.setBackgroundColor(Color.TRANSPARENT);
            // removeView fails for a view the window manager doesn't hold, so detaching is skipped
            // if the view was never attached or is already gone.
            if (overlayView.isAttachedToWindow()) {
                activity.getWindowManager().removeView(overlayView);
            }
            // Clearing the field makes the next setEyeCareEnabled call build and attach a new
            // view.
            overlayView = null;
        }
    }
}
