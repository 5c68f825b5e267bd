package pp.browser.lightning.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that two fingers zoom (1x to 4x) and one finger drags while zoomed. At 1x it shows
 * the image as its scale type says and passes touches on, so clicks still arrive.
 */
public class PinchImageView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;

    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image; 1 means not zoomed.
     */
    public float scale = 1f;
    public ScaleType fitType;
    public float lastX;
    public float lastY;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale <= 1f && !scaleDetector.isInProgress()) {
            return super.onTouchEvent(event);
        }
        // Zoomed: a single finger drags the image.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
        }
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The zoom starts from the matrix the scale type gave the fitted image.
            if (scale <= 1f) {
                fitType = getScaleType();
                zoomMatrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            float factor = target / scale;
            scale = target;
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(zoomMatrix);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Back at 1x the image is fitted again by its own scale type.
            if (scale <= 1f && fitType != null) {
                setScaleType(fitType);
            }
        }
    }
}
