package app.browser.lightning;

import androidx.annotation.NonNull;

/**
 * A {@link ShapeEdgeHelper} that applies the delegate {@link ShapeEdgeHelper} with its second
 * coordinate shifted back by a fixed offset.
 */
public final class OffsetEdgeTreatment extends ShapeEdgeHelper {

    @NonNull
    public final ShapeEdgeHelper delegate;
    public final float offset;

    @Override
    public void setEdgeOffset(
            float maxRadius,
            float offset,
            float interpolation,
            @NonNull com.google.android.material.shape.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww shapeAppearance) {
        // Only the second coordinate changes. With offset 10 and this.offset 4, the delegate
        // receives 6; the other arguments pass through unchanged.
        delegate.setEdgeOffset(maxRadius, offset - this.offset, interpolation, shapeAppearance);
    }

    /**
     * Constructs a new offset edge treatment by attaching it to the provided {@link ShapeEdgeHelper}
     * and providing an offset parameter.
     */
    public OffsetEdgeTreatment(@NonNull ShapeEdgeHelper internalEdgeTreatment, float offset) {
        this.delegate = internalEdgeTreatment;
        this.offset = offset;
    }

    /**
     * Returns the delegate's value.
     */
    @Override
    public boolean isCustomShape() {
        // Mirrors the delegate, so wrapping never changes this answer.
        return delegate.isCustomShape();
    }
}
