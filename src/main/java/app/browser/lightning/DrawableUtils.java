/*
 * Builds rounded-rectangle backgrounds, plus a button selector whose pressed, enabled and disabled
 * looks are all derived from one color.
 */
package app.browser.lightning;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableUtils {

    /**
     * 创建一个具有相同主色调的圆角背景和按压态背景
     *
     * @param cornerRadius 圆角
     * @param color        自定颜色
     */
    public static StateListDrawable createButtonBackground(int cornerRadius, int color) {
        // The pressed shade keeps the alpha and scales each RGB channel by 0.8, truncating: a red
        // of 200 becomes 160.
        GradientDrawable selected = createRoundedDrawable(
                cornerRadius,
                Color.argb(Color.alpha(color),
                        (int) ((float) Color.red(color) * 0.8f),
                        (int) ((float) Color.green(color) * 0.8f),
                        (int) ((float) Color.blue(color) * 0.8f)));

        GradientDrawable normal = DrawableUtils.createRoundedDrawable(
                cornerRadius,
                color);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first matching entry, so the pressed state must be added
        // before the plain enabled state.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                selected);

        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled},
                normal);

        GradientDrawable disable = createRoundedDrawable(10, 0xFF888888);
        // The empty state set matches any state, so it must be added last. It covers disabled
        // buttons and uses radius 10 and grey whatever the arguments are.
        stateListDrawable.addState(new int[]{}, disable);
        return stateListDrawable;
    }


    /**
     * 创建一个圆角背景
     *
     * @param cornerRadius 圆角大小
     * @param backgroundColor 颜色值
     * @return 返回一个Drawable对象
     */
    public static GradientDrawable createRoundedDrawable(int cornerRadius, int backgroundColor) {
        // Each call returns a new drawable, so callers can change one without affecting others.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColor);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }
}
