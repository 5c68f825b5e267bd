package pp.browser.lightning.utils.service;

import android.view.View;
import android.widget.FrameLayout;

import pp.browser.lightning.widget.ScaleImageView;

/**
 * Resize handle of the floating player: ScaleImageView changes layoutParams by its drag and sets
 * them on floatView, within the limits of this$0's service.
 */
public class FloatPlayHelper$ScaleListener implements ScaleImageView.OnScaledListener {
    public final FloatLayout this$0;
    public final FrameLayout.LayoutParams val$layoutParams;
    public final View val$floatView;

    public FloatPlayHelper$ScaleListener(FloatLayout floatLayout, FrameLayout.LayoutParams layoutParams, View floatView) {
        this.this$0 = floatLayout;
        this.val$layoutParams = layoutParams;
        this.val$floatView = floatView;
    }
}
