package pp.browser.lightning.utils.service;

import android.view.View;
import android.widget.FrameLayout;

import pp.browser.lightning.widget.ScaleImageView;

/**
 * Resize handle of the floating player: ScaleImageView changes layoutParams by its drag and sets
 * them on floatView, within the limits of floatLayout's service.
 */
public class FloatScaleListener implements ScaleImageView.OnScaledListener {
    public final FloatLayout floatLayout;
    public final FrameLayout.LayoutParams layoutParams;
    public final View floatView;

    public FloatScaleListener(FloatLayout floatLayout, FrameLayout.LayoutParams layoutParams, View floatView) {
        this.floatLayout = floatLayout;
        this.layoutParams = layoutParams;
        this.floatView = floatView;
    }
}
