/*
 * Mutable holder of layout values: padding starts at 25, scale at 1, and both offsets at 0.
 */
package app.browser.lightning;

public class LayoutOffsets {
    public int padding = 25;
    public int scale = 1;
    public int offsetY;
    public int offsetX;
}
