package app.browser.lightning;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Utility class for working with {@link ColorStateList}s and {@link android.graphics.drawable.Drawable}s.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TintUtils2 {
    
    /**
     * Creates a {@link PorterDuffColorFilter} for the given {@link ColorStateList} and {@link
     * PorterDuff.Mode}, using the color for the current state of {@param drawable}
     *
     * @param drawable  The {@link Drawable} whose state will be used
     * @param tint      The {@link ColorStateList} to get the current color from
     * @param tintMode  The {@link android.graphics.PorterDuff.Mode} The mode to apply to the {@link
     *                  ColorStateList}
     * @return PorterDuffColorFilter which contains the tint logic, null if either {@param tint} or
     *         {@param tintMode} are null
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable drawable,
                                                         @Nullable ColorStateList tint,
                                                         @Nullable PorterDuff.Mode tintMode) {
        // If either argument is null there is no filter, so no tint should be applied.
        if (tint == null || tintMode == null) {
            return null;
        }
        // The color is chosen from the drawable's current state set. For example, a pressed
        // drawable whose tint maps pressed to red gets red. If no state matches and the list has
        // no default, the color is transparent.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
