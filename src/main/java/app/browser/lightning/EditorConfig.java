package app.browser.lightning;

import android.graphics.Typeface;

/**
 * Settings shared by every code view: the font, the pixels per text size unit (0 until the first
 * view reads it from the resources) and whether line numbers are drawn.
 */
public class EditorConfig {
    public static Typeface typeface = Typeface.MONOSPACE;
    public static float textScale;
    public static boolean showLineNumbers = true;
}
