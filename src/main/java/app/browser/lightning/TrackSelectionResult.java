package app.browser.lightning;

import androidx.annotation.Nullable;

public final class TrackSelectionResult {

    /**
     * The renderer configurations. A null entry means the renderer is disabled.
     */
    public final RendererConfig[] renderers;
    /**
     * The length of the configurations array.
     */
    public final int length;
    /**
     * The individual selections.
     */
    public final com.google.android.exoplayer2.trackselection.TrackSelectionArray selections;
    /**
     * An opaque object attached to this result.
     */
    @Nullable
    public final Object info;

    public TrackSelectionResult(
            RendererConfig[] renderers,
            com.google.android.exoplayer2.trackselection.TrackSelection[] selections, @Nullable Object info) {
        this.renderers = renderers;
        this.selections = new com.google.android.exoplayer2.trackselection.TrackSelectionArray(selections);
        this.info = info;
        // The length always equals renderers.length. Any index passed to the methods below must be
        // below it, or the array access throws.
        length = renderers.length;
    }

    /**
     * Returns whether the renderer is enabled.
     *
     * @param rendererIndex The renderer index.
     * @return True if the renderer is enabled. False otherwise.
     */
    public boolean hasRenderer(int rendererIndex) {
        // A null entry marks a disabled renderer.
        return renderers[rendererIndex] != null;
    }

    /**
     * Returns whether this result is equivalent to {@code other} for the renderer at the given index.
     * <p>
     * Equivalence is defined as the configurations ({@link RendererConfig}) being equal and the
     * selections being equal.
     * </p>
     *
     * @param other          The other {@link TrackSelectionResult}.
     * @param rendererIndex  The renderer index.
     * @return True if equivalent. False otherwise.
     */
    public boolean isEquivalent(@Nullable TrackSelectionResult other, int rendererIndex) {
        // A null other is never equivalent, even when this renderer is disabled.
        if (other == null) {
            return false;
        }
        // Util.areEqual treats two nulls as equal. So two results with the same renderer disabled
        // and no selection count as equivalent.
        return com.google.android.exoplayer2.util.Util.areEqual(renderers[rendererIndex], other.renderers[rendererIndex])
                && com.google.android.exoplayer2.util.Util.areEqual(
                selections.trackSelections[rendererIndex], other.selections.trackSelections[rendererIndex]);
    }

}
