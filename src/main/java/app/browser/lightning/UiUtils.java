package app.browser.lightning;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * All UI utility methods for the app.
 */
public final class UiUtils {

    /**
     * Return the current width of the screen, in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Both sizes come from the default display, not from the window the context belongs to.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * Return the current height of the screen, in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Shows the soft keyboard after the given delay.
     *
     * @param context the context used to get the input method manager.
     * @param view    the view to receive input from the keyboard.
     * @param delay   the delay before showing the keyboard in milliseconds.
     */
    public static void showKeyboardDelayed(final Context context, final View view, int delay) {
        // A negative delay is ignored rather than treated as zero; Timer.schedule would throw
        // IllegalArgumentException for it.
        if (context == null || view == null || delay < 0) {
            return;
        }

        // If no delay, just show the keyboard instantly
        if (delay == 0) {
            showKeyboard(context, view);
            return;
        }

        // Otherwise schedule showing the keyboard with a delay
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                showKeyboard(context, view);
            }
        }, delay);
    }

    /**
     * Show the soft keyboard immediately for the passed input view.
     *
     * @param context   the context used to get the input method manager.
     * @param inputView the view to receive input from the keyboard.
     */
    public static void showKeyboard(@Nullable Context context, @Nullable View inputView) {
        if (context == null || inputView == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT makes this an implicit request, not a forced one.
            inputMethodManager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hide the soft keyboard from the user (if visible).
     *
     * @param context   the context used to get the input method manager.
     * @param inputView the view which has the keyboard input focus.
     */
    public static void hideKeyboard(@Nullable Context context, @Nullable View inputView) {
        if (context == null || inputView == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The view only supplies its window token; flags 0 sets no extra hide conditions.
            inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /**
     * Get a color for a given attribute.
     *
     * @param context        to resolve the attribute against.
     * @param colorAttribute to find the color value.
     * @return the color defined by the attribute or default light gray color.
     */
    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int colorAttribute) {
        Resources.Theme theme = context.getTheme();
        TypedArray arr = theme.obtainStyledAttributes(new int[]{colorAttribute});
        // LTGRAY is returned when the theme does not define the attribute. The value is read
        // before recycle, since the array must not be used afterwards.
        @ColorInt int themeColor = arr.getColor(0, Color.LTGRAY);
        arr.recycle();
        return themeColor;
    }

    public static int dpToPx(int dps) {
        // Uses the system density, not a context's, and truncates: 3 dp at density 2.625 gives
        // 7.875, returned as 7.
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPxRounded(Context context, double dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 3 dp at density 2.625
        // gives 8.
        return (int) (dps * scale + 0.5f);
    }

    /**
     * 计算弹出poping的位置
     */
    public static int[] calculatePopupOffset(@NonNull View anchorView, @NonNull View view) {
        int[] windowOffsets = new int[2];

        final int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        final int anchorHeight = anchorView.getHeight();


        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());

        // Measured with UNSPECIFIED so the view reports its full wanted size, not one fitted to a
        // parent.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int mContentHeight = view.getMeasuredHeight();
        int mContentWidth = view.getMeasuredWidth();

        // Opens upward when the space below the anchor is smaller than the content. With screen
        // 1920, anchor top 1500 and height 100, 320 px remain, so a 400 px content opens above at
        // y 1100.
        boolean yOverlapEnable = (screenHeight - anchorLocation[1] - anchorHeight) < mContentHeight;


        // The popup is always aligned to the right screen edge, whatever the anchor's x.
        int x = (screenWidth - mContentWidth);

        if (yOverlapEnable) {
            //向上展开
            windowOffsets[0] = x;
            // This is negative when the content is also taller than the space above the anchor.
            windowOffsets[1] = (anchorLocation[1] - mContentHeight);
        } else {
            //向下展开
            windowOffsets[0] = x;
            windowOffsets[1] = (anchorLocation[1] + anchorHeight);
        }

        return windowOffsets;
    }
}
