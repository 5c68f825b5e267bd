/*
 * Captures the overlay of the given view once, at construction; View.getOverlay needs API 18,
 * hence the JELLY_BEAN_MR2 requirement.
 */
package app.browser.lightning;

import android.os.Build;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class OverlayHolder implements LibraryScoped {

    @NonNull
    public final ViewOverlay overlay;

    public OverlayHolder(@NonNull View chart) {
        this.overlay = chart.getOverlay();
    }
}
