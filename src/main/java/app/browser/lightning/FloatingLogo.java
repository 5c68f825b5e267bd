/*
 * Shows a draggable logo in its own window and swaps it for a left or right menu window when
 * tapped. One touch listener on the logo and both menus records where a drag starts. It moves the
 * window once the finger passes a threshold, and on release it picks the nearer side, starts a
 * snap animation and treats small movements as a tap that calls show(). show() and hide() swap
 * views in the WindowManager using one shared layoutParams, while dockSide, showing and docked
 * record which view is attached. Subclasses supply moveLogo for the visual state and must also be
 * GetViewCallback, whose menuCallback gates and hears menu changes.
 */
package app.browser.lightning;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class FloatingLogo {
    public View logoView;
    public View leftMenuView;
    public View rightMenuView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Side the logo rests on, 0 for left and 1 for right, as set on release and restored from
     * preferences per tag.
     */
    public int dockSide;
    /**
     * Stored in portrait terms: in landscape the display height goes into screenWidth, so portrait
     * ? screenWidth : screenHeight gives the current horizontal size, e.g. 1920 on a 1920x1080
     * landscape display.
     */
    public int screenWidth;
    public int screenHeight;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public boolean portrait = true;
    public String tag;
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * Cleared on each touch-down and set by clampToScreenEdge and pressRunnable; while it is true,
     * show() does nothing.
     */
    public boolean docked = false;
    public boolean attachedToActivity = false;

    /**
     * Offset of the finger inside the logo at touch-down, subtracted from raw coordinates so the
     * window keeps its grab point while dragged.
     */
    public float touchX, touchY;
    public float downRawX, downRawY;
    public float currentRawX, currentRawY;
    public int statusBarHeight;
    /**
     * Pixels that layoutParams.x moves per snapToDock call; this class never assigns it, so it
     * starts at 0.
     */
    public int step;
    /**
     * Attached to the logo and both menus, so dragging and tapping work whichever view is in the
     * window; returning true consumes every event.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    docked = false;
                    touchX = event.getX();
                    touchY = event.getY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    currentRawX = event.getRawX();
                    currentRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While a menu is open the window is not dragged, though the release branch
                    // below still runs.
                    if (showing) {
                        break;
                    }
                    currentRawX = event.getRawX();
                    currentRawY = event.getRawY();

                    // Dragging starts only after the finger travels more than a quarter of the
                    // logo width on either axis; with integer division a 100 px logo needs over 25
                    // px.
                    if (Math.abs(currentRawX - downRawX) > logoView.getWidth() / 4
                                            || Math.abs(currentRawY - downRawY) > logoView.getWidth() / 4) {
                        layoutParams.x = (int) (currentRawX - touchX);
                        // Subtracting half the logo height places the window half a logo above the
                        // grab point.
                        layoutParams.y = (int) (currentRawY - touchY) - logoView.getHeight() / 2;
                        clampToScreenEdge();
                        // distanceRatio is 0 at either edge and 1 at the centre: on a 1080 px
                        // width, x = 270 gives 540 - 270 = 270 and a ratio of 0.5.
                        int totalDockWidth = portrait ? screenWidth : screenHeight;
                        int centerX = totalDockWidth / 2;
                        double distance = centerX - Math.abs(layoutParams.x - centerX);
                        float distanceRatio = (float) (distance / centerX);

                        moveLogo(logoView,docked,distanceRatio,dockSide,false);
                    } else {
                        // Small jitters keep the logo undocked and report ratio 0 to the subclass.
                        docked = false;
                        moveLogo(logoView,docked,0f,dockSide,false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release picks the half of the screen the finger ended on; on a 1080 px
                    // width, raw x 539 docks left and 540 docks right.
                    if (currentRawX < (portrait ? screenWidth : screenHeight) / 2) {
                        dockSide = 0;
                    } else {
                        dockSide = 1;
                    }
                    // A new one-second animator is built on each release and replaces any earlier
                    // reference; both listener classes receive this object.
                    snapAnimator = ValueAnimator.ofInt(64);
                    snapAnimator.setInterpolator(interpolator);
                    snapAnimator.setDuration(1000L);
                    snapAnimator.addUpdateListener(new HintUpdateListener(FloatingLogo.this));
                    snapAnimator.addListener(new HintAnimatorListener(FloatingLogo.this));
                    if (snapAnimator != null && !snapAnimator.isRunning()) {
                        snapAnimator.start();
                    }
                    // Movement within a fifth of the logo's width and height counts as a tap and
                    // toggles the menu; for a 100x100 logo that is up to 20 px on each axis.
                    if (!(Math.abs(currentRawX - downRawX) > logoView.getWidth() / 5) && !(Math.abs(currentRawY - downRawY) > logoView.getHeight() / 5)) {
                        FloatingLogo.this.show();
                    } else {
                        docked = false;
                    }

                    break;
            }
            return true;
        }
    };
    public ValueAnimator snapAnimator = null;
    public boolean showing = false;
    /**
     * Marks the logo docked and makes one snapToDock step without forcing the right edge.
     */
    public Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            docked = true;
            snapToDock(false);
        }
    };

    /**
     * Toggles between logo and menu. A docked logo ignores the toggle, and opening needs
     * menuCallback.canShowMenu() to return true, while closing does not check it.
     */
    public void show() {
        if (docked) return;
        if (!showing && !((GetViewCallback) this).menuCallback.canShowMenu()) return;
        if (!showing) {

            boolean show = !showing;

            try {
                // The menu reuses layoutParams, so it appears exactly where the logo window was.
                windowManager.removeViewImmediate(logoView);
                if (dockSide == 1) {
                    windowManager.addView(rightMenuView, layoutParams);
                    ((GetViewCallback) this).menuCallback.onMenuShow();
                } else {
                    windowManager.addView(leftMenuView, layoutParams);
                    ((GetViewCallback) this).menuCallback.onMenuShow();
                }
            } catch (Exception e) {
                // Even on failure showing becomes true below, so the next call takes the closing
                // branch.
                e.printStackTrace();
            }
            showing = show;
        } else {

            try {
                // dockSide can change while the menu is open because the menu's own release
                // recomputes it, so the other side's menu is tried if removing this one fails.
                View oldView = dockSide == 0 ? leftMenuView : rightMenuView;
                windowManager.removeViewImmediate(oldView);
                windowManager.addView(logoView, layoutParams);
                ((GetViewCallback) this).menuCallback.onClose();
            } catch (Exception e) {
                e.printStackTrace();
                try {

                    View oldView = dockSide == 0 ? rightMenuView : leftMenuView;
                    windowManager.removeViewImmediate(oldView);
                    windowManager.addView(logoView, layoutParams);
                    ((GetViewCallback) this).menuCallback.onClose();

                } catch (Exception ignored) {
                }
            }
            // Reset even when both removal attempts failed.
            showing = false;

        }
    }

    /**
     * Saves dockSide and y under keys suffixed with tag, which the constructor reads back, then
     * detaches whichever view is currently attached.
     */
    public void hide() {
        putIntPref("hintLocation_" + tag, dockSide);
        putIntPref("locationY_" + tag, layoutParams.y);
        logoView.clearAnimation();
        try {
            if (showing) {
                View oldView = dockSide == 0 ? leftMenuView : rightMenuView;
                windowManager.removeViewImmediate(oldView);
            } else {
                windowManager.removeViewImmediate(logoView);
            }
            showing = false;
            docked = false;
            FloatingLogo floatingLogo = (GetViewCallback) this;
            if (floatingLogo.attachedToActivity && floatingLogo.context instanceof Activity) {
                floatingLogo.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps y in the vertical range. Within half a logo height of the top it snaps to
     * statusBarHeight, and past the bottom it is set so the logo's bottom meets the edge, e.g.
     * 1920 - 100 = 1820. The window moves only while the logo, not a menu, is attached, and docked
     * ends true either way.
     */
    public final void clampToScreenEdge() {
        docked = true;
        try {
            if (!showing) {
                if (layoutParams.y - (logoView.getHeight() / 2) <= 0) {
                    layoutParams.y = statusBarHeight;
                    docked = true;
                } else if (layoutParams.y + (logoView.getHeight()) >= (portrait ? screenHeight : screenWidth)) {
                    layoutParams.y = (portrait ? screenHeight : screenWidth + 0) - (logoView.getHeight() + 0);
                    docked = true;
                }
                windowManager.updateViewLayout(logoView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by subclasses to draw the logo for its state: distanceRatio runs from 0 at an
     * edge to 1 at the centre, and isInit is true only for the constructor's call.
     */
    public abstract void moveLogo(View logoView, boolean docked, float distanceRatio, int dockSide, boolean isInit);

    /**
     * Builds the window parameters, restores side and height from preferences, inflates the logo
     * and both menus, and wires listeners; this must be a GetViewCallback or the casts fail.
     */
    public FloatingLogo(Context context, String tag, int defaultDockSide, int defYLocation) {
        this.context = context;
        this.tag = tag;
        this.dockSide = 0;
        Configuration configuration = context.getResources().getConfiguration();
        portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        layoutParams = new WindowManager.LayoutParams();

        // An Activity context gives an application window tied to that activity; any other context
        // needs an overlay window type chosen by API level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            attachedToActivity = true;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : (Build.VERSION.SDK_INT > 23 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_TOAST);
            attachedToActivity = false;
        }
        screenWidth = portrait ? windowManager.getDefaultDisplay().getWidth() : windowManager.getDefaultDisplay().getHeight();
        screenHeight = portrait ? windowManager.getDefaultDisplay().getHeight() : windowManager.getDefaultDisplay().getWidth();
        layoutParams.format = 1;
        layoutParams.gravity = 51;
        layoutParams.flags = 8 | 256;
        dockSide = getIntPref("hintLocation_" + tag, defaultDockSide);
        int defYLoc;
        // Without a positive default, y falls to a sixth of the vertical size, e.g. 1920 / 2 / 3 =
        // 320.
        if (defYLocation > 0) {
            defYLoc = defYLocation;
        } else {
            defYLoc = (portrait ? screenHeight : screenWidth) / 2 / 3;
        }
        int y;
        // A stored 0 is treated like a missing value, and the default is used.
        if ((y = getIntPref("locationY_" + tag, defYLoc)) != 0 && y != defYLoc) {
            layoutParams.y = y;
        } else {
            layoutParams.y = defYLoc;
        }
        // A left-docked logo starts at x 0, a right-docked one at the full horizontal size.
        layoutParams.x = dockSide == 0 ? 0 : (portrait ? screenWidth : screenHeight + 0);
        layoutParams.alpha = 1;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(context);
        GetViewCallback clickListener = (GetViewCallback) this;
        View logo = null, left = null, right = null;

        logo = inflater.inflate(R.layout.hint_logo, null);
        ImageView imageView = (ImageView) logo.findViewById(R.id.log_img);
        imageView.setImageResource(R.drawable.hint_log);
        logoView = logo;

        left = inflater.inflate(R.layout.hint_menu_left, null);
        LinearLayout tScreenLeftBox = (LinearLayout) left.findViewById(R.id.tl_operation_management);
        // All five entries in both menus report clicks to the same GetViewCallback.
        tScreenLeftBox.setOnClickListener(clickListener);
        LinearLayout tScreenRightBox = (LinearLayout) left.findViewById(R.id.tl_operating_assistance);
        tScreenRightBox.setOnClickListener(clickListener);
        LinearLayout tScreenSearchBox = (LinearLayout) left.findViewById(R.id.tl_input_switch);
        tScreenSearchBox.setOnClickListener(clickListener);
        LinearLayout tScreenLightBox = (LinearLayout) left.findViewById(R.id.tl_operation_back);
        tScreenLightBox.setOnClickListener(clickListener);
        LinearLayout tScreenNot = (LinearLayout) left.findViewById(R.id.tl_notes);
        tScreenNot.setOnClickListener(clickListener);
        leftMenuView = left;

        right = inflater.inflate(R.layout.hint_menu_right, null);
        LinearLayout yScreenLeftBox = (LinearLayout) right.findViewById(R.id.yl_operation_management);
        yScreenLeftBox.setOnClickListener(clickListener);
        LinearLayout yScreenRightBox = (LinearLayout) right.findViewById(R.id.yl_operating_assistance);
        yScreenRightBox.setOnClickListener(clickListener);
        LinearLayout yScreenSearchBox = (LinearLayout) right.findViewById(R.id.yl_input_switch);
        yScreenSearchBox.setOnClickListener(clickListener);
        LinearLayout yScreenLightBox = (LinearLayout) right.findViewById(R.id.yl_operation_back);
        yScreenLightBox.setOnClickListener(clickListener);
        LinearLayout yylScreenNot = (LinearLayout) right.findViewById(R.id.yl_notes);
        yylScreenNot.setOnClickListener(clickListener);
        rightMenuView = right;

        View currentView = logoView;
        if (currentView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl " + getClass().getSimpleName() + "and make getLogoView() not return null !");
        }
        View focusable = logoView;
        focusable.setOnTouchListener(touchListener);
        if (leftMenuView!=null)
            leftMenuView.setOnTouchListener(touchListener);
        if (rightMenuView!=null)
            rightMenuView.setOnTouchListener(touchListener);

        // Lets the subclass set the logo's initial look before it is shown.
        moveLogo(logoView,false,0,dockSide,true);

        Resources res = this.context.getResources();
        // The status bar height comes from the platform dimen resource and serves as the top limit
        // in clampToScreenEdge.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = res.getDimensionPixelSize(resourceId);
    }

    /**
     * Writes to the private floatLogo preferences file; apply() saves in the background, and
     * errors are only logged.
     */
    public void putIntPref(String key, int value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defValue when the key is absent or reading throws.
     */
    public final int getIntPref(String key, int defValue) {
        int res = defValue;
        try {
            res = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE).getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Moves the logo one step toward its side per call. While x lies strictly inside the
     * horizontal range it shifts by step, and l sends a right-side logo straight to screenHeight.
     * Once x reaches or passes an edge, x is pinned to the range, any running snapAnimator is
     * cancelled and docked is cleared.
     */
    public final void snapToDock(boolean l) {
        // Orientation is read again so the horizontal limit follows rotations.
        Configuration configuration = context.getResources().getConfiguration();
        portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (layoutParams.x > 0 && layoutParams.x < (portrait ? screenWidth : screenHeight)) {
            if (dockSide == 0) {
                layoutParams.x -= step;
            } else {
                if (l) {
                    layoutParams.x = screenHeight;
                } else {
                    layoutParams.x += step;
                }
            }

            clampToScreenEdge();
            int totalDockWidth = portrait ? screenWidth : screenHeight;
            int centerX = totalDockWidth / 2;
            double distance = centerX - Math.abs(layoutParams.x - centerX);
            float distanceRatio = (float) (distance / centerX);
            // During the snap the subclass is told the logo is undocked, with ratio 0.
            moveLogo(logoView,false,0,dockSide,false);
        } else {
            if (layoutParams.x < 0) {
                layoutParams.x = 0;
            } else if (Math.abs(layoutParams.x) > (portrait ? screenWidth : screenHeight)) {
                layoutParams.x = portrait ? screenWidth : screenHeight;
            }
            if (snapAnimator != null && snapAnimator.isRunning()) {
                snapAnimator.cancel();
            }
            clampToScreenEdge();
            docked = false;
        }
    }
}
