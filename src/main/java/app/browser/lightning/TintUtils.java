/*
 * Tints a drawable with one color through a SRC_IN blend filter, which keeps the drawable's alpha
 * shape and replaces its colors.
 */
package app.browser.lightning;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

public final class TintUtils {
    public static final void tint(Drawable drawable, @ColorInt int color) {
        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN));
    }
}
