/*
 * Defines a palette of packed Android ARGB colour ints and builds one shared DEFAULT instance in a
 * static initializer. Base colours are set first, and the editor roles are then copied from them.
 * The fields are public and mutable, so any change to DEFAULT is seen through every reference to
 * it.
 */
package app.browser.lightning;

public class ColorScheme {
    /**
     * Assigned once at the end of the static block; only the reference is final, not the colour
     * fields.
     */
    public static final ColorScheme DEFAULT;
    public int background;
    public int black;
    public int blue;
    public int darkGray;
    public int gray;
    public int green;
    public int lightGray;
    public int orange;
    public int red;
    public int slate;
    public int teal;
    public int lightRed;
    public int accent;
    public int white;
    public int text;
    public int lineNumber;
    public int currentLine;
    public int selection;
    public int handle;
    static {
        ColorScheme colorScheme = new ColorScheme();
        // Colours are ARGB ints written as signed decimals: -1 is 0xFFFFFFFF (opaque white) and
        // -16777216 is 0xFF000000 (opaque black).
        colorScheme.white = -1;
        colorScheme.black = -16777216;
        colorScheme.darkGray = -13860152;
        colorScheme.blue = -16738561;
        colorScheme.teal = -16745441;
        colorScheme.lightRed = -4456448;
        colorScheme.green = -16737536;
        colorScheme.accent = -16738561;
        colorScheme.slate = -10658467;
        colorScheme.red = -65536;
        colorScheme.lightGray = -3092272;
        colorScheme.gray = -7829368;
        colorScheme.orange = -16737844;
        colorScheme.background = -657931;
        // Editor colours: translucent fills (0x14000000, 0x550096FF) keep the text under the
        // current line and the selection readable.
        colorScheme.text = colorScheme.black;
        colorScheme.lineNumber = colorScheme.gray;
        colorScheme.currentLine = 335544320;
        colorScheme.selection = 1426102015;
        colorScheme.handle = colorScheme.accent;
        DEFAULT = colorScheme;
    }
}
