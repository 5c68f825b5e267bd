/*
 * Animates between two ARGB colors, delegating each channel's blend to FloatUtils.lerp.
 */
package app.browser.lightning;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

/** Interpolates ARGB colors, blending the color channels in linear space. */
public class ColorEvaluator implements TypeEvaluator<Integer> {
  public static final ColorEvaluator INSTANCE = new ColorEvaluator();

  @NonNull @Override
  public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
    // Each channel is unpacked to 0..1; alpha is never gamma-converted, only red, green and blue.
    float startA = ((startValue >> 24) & 0xff) / 255.0f;
    float startR = ((startValue >> 16) & 0xff) / 255.0f;
    float startG = ((startValue >>  8) & 0xff) / 255.0f;
    float startB = ( startValue        & 0xff) / 255.0f;

    float endA = ((endValue >> 24) & 0xff) / 255.0f;
    float endR = ((endValue >> 16) & 0xff) / 255.0f;
    float endG = ((endValue >>  8) & 0xff) / 255.0f;
    float endB = ( endValue        & 0xff) / 255.0f;

    // Gamma to linear.
    final double gamma = 2.2;
    // Raising to 2.2 maps a stored 0.5 to about 0.218 before blending.
    startR = (float) Math.pow(startR, gamma);
    startG = (float) Math.pow(startG, gamma);
    startB = (float) Math.pow(startB, gamma);
    endR = (float) Math.pow(endR, gamma);
    endG = (float) Math.pow(endG, gamma);
    endB = (float) Math.pow(endB, gamma);

    // Interpolate.
    float a = FloatUtils.lerp(endA, startA, fraction, startA);
    float r = FloatUtils.lerp(endR, startR, fraction, startR);
    float g = FloatUtils.lerp(endG, startG, fraction, startG);
    float b = FloatUtils.lerp(endB, startB, fraction, startB);

    // Linear to gamma.
    r = (float) Math.pow(r, 1.0 / gamma);
    r *= 255.0f;

    g = (float) Math.pow(g, 1.0 / gamma);
    g *= 255.0f;
    b = (float) Math.pow(b, 1.0 / gamma);
    b *= 255.0f;

    // Convert back to color value.
    int result = Math.round(a * 255.0f) << 24;
    result |= Math.round(r) << 16;
    result |= Math.round(g) << 8;
    result |= Math.round(b);
    return result;
  }
}
