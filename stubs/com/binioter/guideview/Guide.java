// Stand-in for GuideView's Guide (com.binioter.guideview): puts the mask a GuideBuilder describes
// over an activity's window, and takes it away again.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * show measures the target in window coordinates and widens it by the padding on every side to
 * make the hole. It lays each component just below the hole and adds the mask over the whole decor
 * view. dismiss detaches the mask only once and reports it.
 */
public class Guide {
    final GuideBuilder builder;
    Mask mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View target = builder.targetView;
        int[] location = new int[2];
        target.getLocationInWindow(location);
        RectF hole = new RectF(location[0] - builder.padding, location[1] - builder.padding,
                location[0] + target.getWidth() + builder.padding, location[1] + target.getHeight() + builder.padding);
        mask = new Mask(activity, hole);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.leftMargin = (int) hole.left + component.getLeftMargin();
            params.topMargin = (int) hole.bottom;
            params.rightMargin = component.getRightMargin();
            mask.addView(component.createView(inflater), params);
        }
        if (!builder.outsideTouchable) {
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        decor.addView(mask, new FrameLayout.LayoutParams(-1, -1));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            mask = null;
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        }
    }

    class Mask extends FrameLayout {
        final RectF hole;
        final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            // The hole is cut with CLEAR, which needs the mask drawn into its own layer.
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget) {
                canvas.drawRoundRect(hole, builder.corner, builder.corner, clear);
            }
        }
    }
}
