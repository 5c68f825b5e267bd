package app.browser.lightning;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

/**
 * A CornerSize that adjusts the given CornerSize by the specified amount.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AdjustedCornerSize implements CornerSize {

    /**
     * The pixel adjustment to apply to {@link #other}
     */
    public final float adjustment;

    /**
     * The CornerSize that the adjustment will be added to.
     */
    @NonNull
    public final CornerSize other;

    /**
     * Nested adjustments are flattened, so other is never an AdjustedCornerSize.
     */
    public AdjustedCornerSize(float adjustment, @NonNull CornerSize other) {
        // Collapse nested adjustments into a single one on the innermost CornerSize.
        while (other instanceof AdjustedCornerSize) {
            // E.g. +2 wrapping (-5 wrapping X) becomes -3 wrapping X.
            adjustment += ((AdjustedCornerSize) other).adjustment;
            other = ((AdjustedCornerSize) other).other;
        }
        this.other = other;
        this.adjustment = adjustment;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // The result never goes below zero: a 4px corner with adjustment -6 yields 0, not -2.
        return Math.max(0.0F, other.getCornerSize(bounds) + adjustment);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AdjustedCornerSize)) {
            return false;
        }

        final AdjustedCornerSize that = (AdjustedCornerSize) object;

        // Thanks to flattening, +2 over (-5 over X) equals -3 over X.
        return other.equals(that.other) && adjustment == that.adjustment;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{
                other,
                adjustment
        });
    }
}
