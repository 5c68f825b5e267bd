/*
 * Callback contract for receiving a typeface along with a fake flag, and for setting a font style.
 */
package app.browser.lightning;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TypefaceListener {
    public abstract void applyTypeface(Typeface typeface, boolean fake);

    public abstract void setFontStyle(int style);
}
