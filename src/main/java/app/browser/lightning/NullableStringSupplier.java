package app.browser.lightning;

import androidx.annotation.Nullable;

/**
 * Supplies a label that may be null.
 */
public interface NullableStringSupplier {
    /**
     * Callers must handle a null label.
     */
    @Nullable String getLabel();
}
