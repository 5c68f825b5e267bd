/*
 * Provides static helpers that set a tooltip or a content description on a SupportMenuItem. Each
 * returns the MenuItem that the underlying call gives back.
 */
package app.browser.lightning;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemTooltips {
    public static MenuItem setTooltip(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setTooltipText_2(charSequence);
    }

    public static MenuItem setContentDescription(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setContentDescription_2(charSequence);
    }
}
