package app.browser.lightning;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Represents a styled (e.g. font color, size) piece of text to be displayed to the user.
 */
public final class TextCue {

  /** An empty cue. */
  public static final TextCue EMPTY;

  static {
    Builder builder = new Builder();
    // The text is empty rather than null, because null text with no bitmap fails the constructor's
    // check.
    builder.text = "";
    EMPTY = builder.build();
  }

  /** The cue text, or null if this is an image cue. */
  @Nullable public final CharSequence text;
  /** The alignment of {@link #text}, or null if unspecified. */
  @Nullable public final Layout.Alignment textAlignment;
  /** The cue image, or null if this is a text cue. */
  @Nullable public final Bitmap bitmap;

  public final float line;
  public final int lineType;
  public final int lineAnchor;

  public final float position;
  public final int positionAnchor;

  public final float size;

  public final float textSize;

  public final boolean windowColorSet;
  /** The color of the window. */
  public final int windowColor;

  public final int textSizeType;

  public final float shearDegrees;

  public final int multiRowAlignment;

  /** Creates a TextCue instance with the given arguments. */
  public TextCue(
      @Nullable CharSequence text,
      @Nullable Layout.Alignment textAlignment,
      @Nullable Bitmap bitmap,
      float line,
      int lineType,
      int lineAnchor,
      float position,
      int positionAnchor,
      int textSizeType,
      float shearDegrees,
      float size,
      float textSize,
      boolean windowColorSet,
      int windowColor,
      int multiRowAlignment) {
    // A cue carries either text or a bitmap, never both.
    if (text == null) {
      // With neither text nor a bitmap, this throws NullPointerException.
      Objects.requireNonNull(bitmap);
    } else {
      com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(bitmap
          == null);
    }
    this.text = text;
    this.textAlignment = textAlignment;
    this.bitmap = bitmap;
    this.line = line;
    this.lineType = lineType;
    this.lineAnchor = lineAnchor;
    this.position = position;
    this.positionAnchor = positionAnchor;
    this.size = size;
    this.textSize = textSize;
    this.windowColorSet = windowColorSet;
    this.windowColor = windowColor;
    this.textSizeType = textSizeType;
    this.shearDegrees = shearDegrees;
    this.multiRowAlignment = multiRowAlignment;
  }

  /** Creates a {@link Builder} initialized with the values of this instance. */
  public Builder buildUpon() {
    // Changes to the returned builder do not affect this cue, whose fields are final.
    return new Builder(this);
  }

  /** A builder for {@link TextCue} objects. */
  public static final class Builder {

    @Nullable public CharSequence text;
    @Nullable public Bitmap bitmap;
    @Nullable public Layout.Alignment textAlignment;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public float textSize;
    public int textSizeType;
    public float shearDegrees;
    public boolean windowColorSet;
    @ColorInt public int windowColor;
    public int multiRowAlignment;

    /**
     * A fresh builder has neither text nor a bitmap, so build() throws until one of them is set.
     */
    public Builder() {
      text = null;
      bitmap = null;
      textAlignment = null;
      // Unset floats default to -Float.MAX_VALUE and unset ints to Integer.MIN_VALUE, the lowest
      // value of each type.
      line = -3.4028235E38F;
      lineType = Integer.MIN_VALUE;
      lineAnchor = Integer.MIN_VALUE;
      position = -3.4028235E38F;
      positionAnchor = Integer.MIN_VALUE;
      textSizeType = Integer.MIN_VALUE;
      textSize = -3.4028235E38F;
      size = -3.4028235E38F;
      shearDegrees = -3.4028235E38F;
      windowColorSet = false;
      // windowColorSet starts false alongside this black default.
      windowColor = Color.BLACK;
      multiRowAlignment = Integer.MIN_VALUE;
    }

    public Builder(TextCue textCue) {
      // References are assigned as they are, so a rebuilt cue shares the same text and Bitmap
      // objects.
      text = textCue.text;
      bitmap = textCue.bitmap;
      textAlignment = textCue.textAlignment;
      line = textCue.line;
      lineType = textCue.lineType;
      lineAnchor = textCue.lineAnchor;
      position = textCue.position;
      positionAnchor = textCue.positionAnchor;
      textSizeType = textCue.textSizeType;
      textSize = textCue.textSize;
      size = textCue.size;
      shearDegrees = textCue.shearDegrees;
      windowColorSet = textCue.windowColorSet;
      windowColor = textCue.windowColor;
      multiRowAlignment = textCue.multiRowAlignment;
    }

    public TextCue build() {
      // Arguments are positional and several share a type. textSizeType, shearDegrees, size and
      // textSize come in that order, not in field order, so a swap would still compile.
      return new TextCue(
          text,
          textAlignment,
          bitmap,
          line,
          lineType,
          lineAnchor,
          position,
          positionAnchor,
          textSizeType,
          shearDegrees,
          size,
          textSize,
          windowColorSet,
          windowColor,
          multiRowAlignment);
    }
  }
}
