/*
 * Holds fixed text drawing settings: a color, a shadow color, shadow radius and x/y offsets, and
 * an optional typeface, with DEFAULT as a shared preset.
 */
package app.browser.lightning;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

public final class TextStyle {
  public final int color;
  public final int shadowColor;
  public final int shadowRadius;
  public final int shadowDx;
  public final int shadowDy;
  /**
   * May be null, as it is in DEFAULT, so code reading it must check before use.
   */
  @Nullable
  public final Typeface typeface;

  public TextStyle(
    final int color,
    final int shadowColor,
    final int shadowRadius,
    final int shadowDx,
    final int shadowDy,
    @Nullable final Typeface typeface
  ) {
    this.color = color;
    this.shadowColor = shadowColor;
    this.shadowRadius = shadowRadius;
    this.shadowDx = shadowDx;
    this.shadowDy = shadowDy;
    this.typeface = typeface;
  }

  public static final TextStyle DEFAULT = new TextStyle(
    0xffffffff,
    0xff000000,
    0,
    0,
    0xffffffff,
    null
  );
}
