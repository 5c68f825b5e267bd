package app.browser.lightning;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

/**
 * Palette callback that chooses a theme color from a generated palette and passes it to the host's
 * callback.
 */
public class ThemeColorPaletteListener implements Palette.PaletteAsyncListener {

    public final PaletteColorLoader.PaletteHost paletteHost;

    public ThemeColorPaletteListener(PaletteColorLoader.PaletteHost paletteHost) {
        this.paletteHost = paletteHost;
    }

    @Override
    public void onGenerated(Palette palette) {
        // fallback color resource, used when the palette has no matching swatch
        int defaultColor = ContextCompat.getColor(paletteHost.context, 2131099729);
        int color = palette.getDarkVibrantColor(defaultColor);
        // The default acts as a sentinel. If dark vibrant returns it, dark muted is tried next, so
        // the default is used only when both return it.
        if (color == defaultColor) {
            color = palette.getDarkMutedColor(defaultColor);
        }

        paletteHost.callback.applyColor(color);
    }
}
