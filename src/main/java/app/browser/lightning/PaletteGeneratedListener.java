package app.browser.lightning;

import android.graphics.Color;

import androidx.palette.graphics.Palette;

public class PaletteGeneratedListener implements Palette.PaletteAsyncListener {

    public final ImageLoader.ImageSizeCallback callback;

    public PaletteGeneratedListener(ImageLoader.ImageSizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Dark vibrant is preferred, then dark muted; a palette with neither gives dark grey.
        int color = palette.getDarkVibrantColor(palette.getDarkMutedColor(Color.DKGRAY));
        callback.onSize(color);
    }
}
