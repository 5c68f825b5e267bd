// Stand-in for FontResizeView (com.ljx.view): a slider with six grades from a small "A" to a big
// "A", reporting the grade while it is dragged and when it is let go.
package com.ljx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FontResizeView extends View {
    private static final int GRADES = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int grade = 1;
    private OnFontChangeListener listener;

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Grades run from 1 (smallest, left) to 6 (largest, right). */
    public void setSliderGrade(int grade) {
        this.grade = Math.max(1, Math.min(GRADES, grade));
        invalidate();
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (72 * density), heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + 32 * density;
    }

    private float step() {
        return (getWidth() - getPaddingRight() - 32 * density - left()) / (GRADES - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = left(), step = step();
        paint.setColor(0xFF999999);
        paint.setStrokeWidth(density);
        canvas.drawLine(left, y, left + step * (GRADES - 1), y, paint);
        for (int i = 0; i < GRADES; i++) {
            canvas.drawLine(left + step * i, y - 4 * density, left + step * i, y + 4 * density, paint);
        }
        paint.setColor(0xFF333333);
        paint.setTextSize(12 * density);
        canvas.drawText("A", left - 18 * density, y + 4 * density, paint);
        paint.setTextSize(22 * density);
        canvas.drawText("A", left + step * (GRADES - 1) + 18 * density, y + 8 * density, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(left + step * (grade - 1), y, 10 * density, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF999999);
        canvas.drawCircle(left + step * (grade - 1), y, 10 * density, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touched = Math.round((event.getX() - left()) / step()) + 1;
        touched = Math.max(1, Math.min(GRADES, touched));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (touched != grade) {
                    grade = touched;
                    invalidate();
                    if (listener != null) {
                        listener.onChanging(grade);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onFinishChange(grade);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnFontChangeListener {
        void onFinishChange(int grade);

        void onChanging(int grade);
    }
}
