/*
 * Supplies a view's outline by copying it from the Chip's ChipDrawable, so the view's shape
 * follows the chip's drawable.
 */
package app.browser.lightning;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, @NonNull Outline outline) {
        ChipDrawable chipDrawable = chip.Wwwwwwwwwwwwwwwwwwwwww;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // With no drawable to copy from, an alpha of zero keeps the outline from casting any
            // visible shadow.
            outline.setAlpha(0.0f);
        }
    }

}
