/*
 * Mutable holder for a color array, bounds, size, position and enabled and visible flags.
 */
package app.browser.lightning;

import androidx.annotation.ColorInt;

public class ColorState {

    /**
     * The colors of this state.
     */
    @ColorInt
    public int[] colors;

    public int left, top, right, bottom, width, height, x, y;

    public boolean enabled, visible;

}
