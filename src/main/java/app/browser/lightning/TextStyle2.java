/*
 * Mutable text style in which -1 for int fields and null for object fields mean unset. merge fills
 * only the unset fields of this style from another style and returns this, so values already
 * present win. getStyleFlags packs two of the fields into bits.
 */
package app.browser.lightning;

import android.text.Layout;

import androidx.annotation.Nullable;

public final class TextStyle2 {
  @Nullable public String fontFamily;
  public float fontSize;
  public int rubyTextPosition = -1;
  @Nullable public Layout.Alignment textAlign;
  @Nullable public String text;
  public int fontColor;
  public int backgroundColor;
  public int fontVariant = -1;
  public int textShadow = -1;
  public int textOutline = -1;
  /**
   * The colors are plain ints with no spare unset value, so these flags record whether
   * backgroundColor and fontColor hold a real value.
   */
  public boolean hasBackgroundColor;
  public boolean hasFontColor;
  public int fontWeight = -1;
  public int fontStyle = -1;
  public int textDecoration = -1;
  public int textCombine = -1;

  /**
   * A null override changes nothing. Example: this.fontWeight -1 with override.fontWeight 1 gives
   * 1, while this.fontWeight 0 stays 0.
   */
  public TextStyle2 merge(@Nullable TextStyle2 override) {
    if (override != null) {
      if (!hasBackgroundColor && override.hasBackgroundColor) {
        backgroundColor = override.backgroundColor;
        hasBackgroundColor = true;
      }
      if (textDecoration == -1) {
        textDecoration = override.textDecoration;
      }
      if (textCombine == -1) {
        textCombine = override.textCombine;
      }
      if (fontFamily == null) {
        String fontFamily = override.fontFamily;
        if (fontFamily != null) {
          this.fontFamily = fontFamily;
        }
      }
      if (fontWeight == -1) {
        fontWeight = override.fontWeight;
      }
      if (fontStyle == -1) {
        fontStyle = override.fontStyle;
      }
      if (textOutline == -1) {
        textOutline = override.textOutline;
      }
      if (textAlign == null) {
        Layout.Alignment textAlign = override.textAlign;
        if (textAlign != null) {
          this.textAlign = textAlign;
        }
      }
      if (rubyTextPosition == -1) {
        rubyTextPosition = override.rubyTextPosition;
      }
      // fontSize has no unset value of its own and is copied only together with fontVariant, so a
      // size set while fontVariant is -1 is replaced by the override's size.
      if (fontVariant == -1) {
        fontVariant = override.fontVariant;
        fontSize = override.fontSize;
      }
      if (!hasFontColor && override.hasFontColor) {
        fontColor = override.fontColor;
        hasFontColor = true;
      }
      // Unlike the other int fields, an override value of -1 is skipped here, which gives the same
      // result because -1 already means unset.
      if (textShadow == -1) {
        int textShadow = override.textShadow;
        if (textShadow != -1) {
          this.textShadow = textShadow;
        }
      }
    }
    return this;
  }

  /** Returns bit 1 for textDecoration == 1 and bit 2 for textCombine == 1, or -1 when both are unset. */
  public int getStyleFlags() {
    int decoration = textDecoration;
    if (decoration == -1 && textCombine == -1) {
      return -1;
    }
    return (decoration == 1 ? 1 : 0) | (textCombine == 1 ? 2 : 0);
  }
}
