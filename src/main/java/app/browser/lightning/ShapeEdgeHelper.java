/*
 * setEdgeOffset hands only the offset, paired with 0.0f, to the given path object and ignores both
 * view dimensions.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

public class ShapeEdgeHelper {

    public void setEdgeOffset(
            float debugDrawOffset,
            float viewWidth,
            float viewHeight,
            @NonNull com.google.android.material.shape.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww path) {
        path.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(debugDrawOffset, 0.0f);
    }

    /**
     * This is true only when the instance is a CustomShapeEdge or one of its subclasses.
     */
    public boolean isCustomShape() {
        return this instanceof CustomShapeEdge;
    }
}
