/*
 * Adapts a TypefaceListener to the single-method TypefaceApplier. A retrieved typeface is passed
 * straight through, while setFontStyle passes the fallback typeface given at construction instead.
 * Once cancelled is true, neither path reaches the callback.
 */
package app.browser.lightning;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class TypefaceCallbackAdapter extends TypefaceListener {
   public final TypefaceApplier callback;
   public boolean cancelled;
   public final Typeface fallbackTypeface;

   public TypefaceCallbackAdapter(TypefaceApplier callback, Typeface fallbackTypeface) {
      this.fallbackTypeface = fallbackTypeface;
      this.callback = callback;
   }

   @Override
   public void applyTypeface(Typeface typeface, boolean fromCache) {
      if (!this.cancelled) {
         this.callback.applyTypeface(typeface);
      }

   }

   @Override
   public void setFontStyle(int reason) {
      Typeface typeface = this.fallbackTypeface;
      if (!this.cancelled) {
         this.callback.applyTypeface(typeface);
      }

   }

   public interface TypefaceApplier {
      void applyTypeface(Typeface typeface);
   }
}
