/*
 * Declares a provider type with no methods, whose nested implementation only holds the Looper
 * passed to it.
 */
package app.browser.lightning;

import android.os.Looper;

public interface LooperProvider {
   public static class LooperProviderImpl implements LooperProvider {
      public final Looper looper;
      public LooperProviderImpl(Looper looper) {
         this.looper = looper;
      }
   }
}
