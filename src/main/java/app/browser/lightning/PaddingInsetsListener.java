/*
 * Adds system window insets to a view's padding, then hands the result on to an optional delegate
 * listener. Each flag picks whether the bottom, left or right inset is added; the top inset is
 * never applied. Left and right insets are mapped to end or start padding according to layout
 * direction. The padding object is changed in place and the same object is passed to the delegate.
 */
package app.browser.lightning;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements WindowInsetsHelper.Listener {
    public final boolean consumesBottomInset;
    public final boolean consumesLeftInset;
    public final boolean consumesRightInset;
    public final WindowInsetsHelper.Listener delegate;

    public PaddingInsetsListener(
            boolean consumesBottomInset,
            boolean consumesLeftInset,
            boolean consumesRightInset,
            WindowInsetsHelper.Listener delegate) {
        this.consumesBottomInset = consumesBottomInset;
        this.consumesLeftInset = consumesLeftInset;
        this.consumesRightInset = consumesRightInset;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, @NonNull WindowInsetsCompat insets, @NonNull WindowInsetsHelper.Padding initialPadding) {
        if (consumesBottomInset) {
            initialPadding.paddingBottom += insets.getSystemWindowInsetBottom();
        }

        final boolean isRtl = WindowInsetsHelper.isRtl(view);

        // In right-to-left layout the left edge is the end side, so a left inset of 48 adds 48 to
        // paddingEnd.
        if (consumesLeftInset) {
            if (isRtl) {
                initialPadding.paddingEnd += insets.getSystemWindowInsetLeft();
            } else {
                initialPadding.paddingStart += insets.getSystemWindowInsetLeft();
            }
        }

        if (consumesRightInset) {
            if (isRtl) {
                initialPadding.paddingStart += insets.getSystemWindowInsetRight();
            } else {
                initialPadding.paddingEnd += insets.getSystemWindowInsetRight();
            }
        }

        // The relative setter maps start and end back to physical sides using the same direction.
        ViewCompat.setPaddingRelative(
                view,
                initialPadding.paddingStart,
                initialPadding.paddingTop,
                initialPadding.paddingEnd,
                initialPadding.paddingBottom);

        // Without a delegate the insets are returned unchanged, so they are not marked consumed.
        return (delegate != null) ? delegate.onApplyWindowInsets(view, insets, initialPadding) : insets;
    }
}
