package app.browser.lightning;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.android.exoplayer2.util.Util;

public final class CssUtils {
  public static String toCssRgba(@ColorInt int color) {
    // Alpha 0–255 becomes a three-decimal fraction, e.g. 128 gives 0.502; invariant formatting
    // keeps the dot separator.
    return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color),
        Color.blue(color), Color.alpha(color) / 255.0);
  }


  /** Returns a CSS selector for elements with the given class name and all their descendants. */
  public static String buildCssRule(String className) {
    return new StringBuilder(LengthHelper.addLength(className, LengthHelper.addLength(className, 5)))
        .append(".").append(className).append(",.").append(className).append(" *").toString();
  }


}
