/*
 * Declares two GIF decoding options made through Option.memory and keyed by string: the decode
 * format and a flag to disable animation.
 */
package app.browser.lightning;

import com.bumptech.glide.load.DecodeFormat;

public final class GifDecodeOptions {
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
