/*
 * Paints a horizontal progress track and indicator segments with rounded ends, in a coordinate
 * system centered on the track. adjustCanvas runs first for a frame: it stores the clip width,
 * moves the origin, mirrors or flips as the spec requires, clips to the track thickness and sets
 * height and inset from the fraction. fillTrack and fillIndicator then read those fields, and each
 * calls drawCapEnd at both ends to add the rounded corners.
 */
package app.browser.lightning;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndicatorDelegate extends IndicatorDrawingDelegate<LinearProgressIndicatorSpec> {
    /**
     * Holds 300 until adjustCanvas replaces it with the clip width.
     */
    public float width = 300.0f;
    /**
     * Scaled track thickness and corner radius, rewritten by each adjustCanvas call.
     */
    public float height;
    public float inset;

    // Draws a rounded cap at x = edge; the cap is rotated by 180 degrees unless it is the left one
    public static void drawCapEnd(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            float height,
            float inset,
            float edge,
            boolean left,
            @NonNull RectF capRect) {
        canvas.save();
        canvas.translate(edge, 0.0f);
        if (!left) {
            // Rotating half a turn makes the same cap shape extend right of the edge instead of
            // left.
            canvas.rotate(180.0f);
        }
        // Keeps the cap's straight part clear of both corners; height 8 and inset 2 give y0 = -2
        // and y1 = 2.
        float y0 = -height / 2.0f + inset;
        float y1 = height / 2.0f - inset;
        canvas.drawRect(-inset, y0, 0.0f, y1, paint);
        canvas.save();
        canvas.translate(0.0f, y0);
        // Sweeping from 180 by 90 degrees fills the upper-left quarter circle, rounding the top
        // corner; the -90 sweep below rounds the bottom corner.
        canvas.drawArc(capRect, 180.0f, 90.0f, true, paint);
        canvas.restore();
        canvas.translate(0.0f, y1);
        canvas.drawArc(capRect, 180.0f, -90.0f, true, paint);
        canvas.restore();
    }

    public LinearIndicatorDelegate(@NonNull LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public int getPreferredWidth() {
        return -1;
    }

    @Override
    public int getPreferredHeight() {
        return ((LinearProgressIndicatorSpec) spec).trackThickness;
    }

    @Override
    public void fillTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
        int trackColor = ArgbUtils.withAlpha(((LinearProgressIndicatorSpec) spec).trackColor, drawable.getAlpha());
        // Pulls each edge in by the inset so the caps end exactly at half the width; width 300 and
        // inset 2 give edges -148 and 148.
        float edge1 = -width / 2.0f + inset;
        float edge2 = -edge1;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        canvas.drawRect(edge1, -height / 2.0f, edge2, height / 2.0f, paint);

        RectF capRect = new RectF(-inset, -inset, inset, inset);
        drawCapEnd(canvas, paint, height, inset, edge1, true, capRect);
        drawCapEnd(canvas, paint, height, inset, edge2, false, capRect);
    }

    @Override
    public void fillIndicator(
            @NonNull Canvas canvas,
            @NonNull Paint indicatorPaint,
            @FloatRange(from = 0, to = 1) float startFraction,
            @FloatRange(from = 0, to = 1) float endFraction,
            @ColorInt int color) {
        // A zero-length segment is skipped, otherwise its two caps would still show.
        if (startFraction == endFraction) {
            return;
        }

        float trackEdge = -width / 2.0f + inset;
        float trackLength = width - 2 * inset;

        // Width 300 and inset 2 give trackEdge -148 and length 296, so fractions 0.25 and 0.75 map
        // to -74 and 74.
        float indStartX = trackEdge + startFraction * trackLength;
        float indEndX = trackEdge + endFraction * trackLength;

        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(color);

        canvas.drawRect(indStartX, -height / 2.0f, indEndX, height / 2.0f, indicatorPaint);

        RectF rect = new RectF(-inset, -inset, inset, inset);

        drawCapEnd(canvas, indicatorPaint, this.height, this.inset, indStartX, true, rect);
        drawCapEnd(canvas, indicatorPaint, this.height, this.inset, indEndX, false, rect);
    }

    @Override
    public void adjustCanvas(@NonNull Canvas canvas, @FloatRange(from = 0, to = 1) float fraction) {
        Rect clipBounds = canvas.getClipBounds();
        width = clipBounds.width();
        float trackThickness = ((LinearProgressIndicatorSpec) spec).trackThickness;

        // Any spare clip height pushes the origin down by half of it; clip height 20 and thickness
        // 4 put the origin 18 below the top, so the track sits on the bottom.
        canvas.translate(
                clipBounds.left + (clipBounds.width() / 2.0f),
                clipBounds.top + (clipBounds.height() / 2.0f)
                        + Math.max(0, (clipBounds.height() - ((LinearProgressIndicatorSpec) spec).trackThickness) / 2.0f));

        if (((LinearProgressIndicatorSpec) spec).drawHorizontallyInverse) {
            canvas.scale(-1.0f, 1.0f);
        }

        if ((drawable.isShowingStartingIndicator() && ((LinearProgressIndicatorSpec) spec).showAnimationBehavior == 1)
                || (drawable.isShowingEndingIndicator()
                && ((LinearProgressIndicatorSpec) spec).hideAnimationBehavior == 2)) {
            // Flips vertically only for the listed show or hide behavior values while that
            // animation is running.
            canvas.scale(1.0f, -1.0f);
        }

        if (drawable.isShowingStartingIndicator() || drawable.isShowingEndingIndicator()) {
            // Fraction 1 means no shift; fraction 0.5 with thickness 4 shifts by -1 so the thinner
            // bar hugs one edge.
            canvas.translate(0.0f, ((fraction - 1) * ((LinearProgressIndicatorSpec) spec).trackThickness) / 2.0f);
        }

        canvas.clipRect(-width / 2.0f, -trackThickness / 2.0f, width / 2.0f, trackThickness / 2.0f);

        // Fraction 0.5, thickness 4 and radius 2 give height 2 and inset 1.
        height = fraction * ((LinearProgressIndicatorSpec) spec).trackThickness;
        inset = fraction * ((LinearProgressIndicatorSpec) spec).trackCornerRadius;
    }
}
