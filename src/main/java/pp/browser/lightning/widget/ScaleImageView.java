/*
 * Turns drag gestures on an image into resizing of a floating player view. On a press it records
 * the touch point. On each move it adds the offset from that point to the width and height held by
 * the registered FloatScaleListener, then applies them to the floating view. Width is kept between
 * 100 and the service's maxLimit, and widthLimited records whether the cap was hit. Height only
 * has the 100 minimum.
 */
package pp.browser.lightning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import pp.browser.lightning.utils.service.FloatPlayService;
import pp.browser.lightning.utils.service.FloatScaleListener;

public class ScaleImageView  extends AppCompatImageView {

    /**
     * Press coordinates; every move offset is measured from here, not from the previous move.
     */
    public float downX = 0;
    public float downY = 0;
    public OnScaledListener scaledListener = null;

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marker type only. onTouchEvent casts it to FloatScaleListener outside the try, so
     * another implementation throws on the first move.
     */
    public interface OnScaledListener{}

    public void setOnScaledListener(OnScaledListener scaledListener) {
        this.scaledListener = scaledListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev  == null){
            return super.onTouchEvent(ev);
        }
        if (getParent() != null){
            // Stops parent views from intercepting the drag, so the whole gesture reaches this
            // view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaledListener != null){
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    FloatScaleListener listener = (FloatScaleListener) scaledListener;
                    // Resize the floating player, clamping the width to the service's maximum
                    try {
                        int offsetX = (int) dx;
                        // Example: width 300, dx 50, maxLimit 320 gives 350, which is over the
                        // cap, so the width becomes 320 and widthLimited becomes true.
                        int newWidth = Math.max(listener.layoutParams.width + offsetX, 100);
                        FloatPlayService service = listener.floatLayout.playService;
                        int maxWidth = service.maxLimit;
                        if (newWidth <= maxWidth) {
                            FrameLayout.LayoutParams params = listener.layoutParams;
                            params.width = Math.max(params.width + offsetX, 100);
                            listener.floatLayout.playService.widthLimited = false;
                        } else {
                            listener.layoutParams.width = maxWidth;
                            service.widthLimited = true;
                        }
                        FloatPlayService currentService = listener.floatLayout.playService;
                        // Passes the clamp state to the player after each move, so it follows
                        // whether the width is pinned at the maximum.
                        currentService.player.setIsFloatResponseSeekX(currentService.widthLimited);
                        FrameLayout.LayoutParams params = listener.layoutParams;
                        params.height = Math.max(params.height + (int) dy, 100);
                        listener.floatView.setLayoutParams(listener.layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Every event is consumed, including ones other than down and move.
        return true;
    }

}
