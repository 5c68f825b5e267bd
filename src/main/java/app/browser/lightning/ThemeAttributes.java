/*
 * Reads values from the context's current theme. resolveThemeAttr resolves an attribute, following
 * references, and returns null when the theme lacks it. One getter throws on a missing value and
 * the other falls back to a default.
 */
package app.browser.lightning;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeAttributes {

  public static int getRequiredThemeValue(
      @NonNull Context context, @AttrRes int attribute, @NonNull String requester) {
    @Nullable TypedValue value = resolveThemeAttr(context, attribute);

    // The message names both the requesting component and the attribute's resource name, so the
    // missing theme setting can be found.
    if (value == null) {
      throw new IllegalArgumentException(String.
          format("%1$s requires a value for the %2$s attribute to be set in your app theme. "
                  + "You can either set the attribute in your theme or update your "
                  + "theme to inherit from Theme.MaterialComponents (or a descendant).",
              requester, context.getResources().getResourceName(attribute)));
    }

    // The raw data is returned whatever the value's type.
    return value.data;
  }

  public static boolean getThemeBoolean(
      @NonNull Context context, @AttrRes int attribute, boolean defaultValue) {
    @Nullable TypedValue value = resolveThemeAttr(context, attribute);

    // Only a boolean-typed value counts, and any nonzero data reads as true. Any other type, or no
    // value at all, yields defaultValue.
    if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
      return value.data != 0;
    }

    return defaultValue;
  }

  @Nullable
  public static TypedValue resolveThemeAttr(@NonNull Context context, @AttrRes int attribute) {
    TypedValue value = new TypedValue();
    // Passing true follows references, so value holds the final data rather than another
    // attribute's ID.
    if (context.getTheme().resolveAttribute(attribute, value, true)) {
      return value;
    }

    return null;
  }

}
