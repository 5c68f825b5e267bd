/*
 * Rounds the corners of an image view by drawing it through a mask. onLayout stores the view's
 * size in bounds. draw first paints a white rounded rectangle into an offscreen layer, then draws
 * the image into a second layer that uses SRC_IN compositing. Only image pixels that fall inside
 * the rounded shape are kept.
 */
package pp.browser.lightning.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角的 ImageView
 */
public class RoundImageView extends AppCompatImageView {

    public final RectF bounds = new RectF();
    /**
     * Given in dp and converted to pixels in the constructor, so with density 2.0 the default
     * becomes 12 px.
     */
    public float radius = 6;

    public final Paint maskPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        radius *= dm.density;
    }

    @Override
    public void draw(Canvas canvas) {

        // This outer layer receives the white rounded rectangle, which acts as the shape the image
        // is clipped to.
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);

        // While the SRC_IN layer is composited back, only its pixels where the rounded shape is
        // opaque survive.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int w = getWidth();
        final int h = getHeight();

        // Before the first layout, bounds is empty, so the layers and the rounded rectangle cover
        // no area.
        bounds.set(0, 0, w, h);
    }

    public void setRectAdius(float adius){
        // Used as pixels as given; unlike the default, it is not multiplied by the display
        // density.
        this.radius = adius;
        invalidate();
    }
}
