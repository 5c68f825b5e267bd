/*
 * Runs when the filter list update finishes and replaces the shared BrowserApp.adBlocker. When the
 * "usd_adb" feature is enabled, the new blocker reads the app's external "filters" and
 * "filtersCustom" directories; otherwise it gets null for both.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class FilterInitializer implements FilterListUpdater.OnFinishCallback {
   public final BrowserApp app;

   public FilterInitializer(BrowserApp app) {
      this.app = app;
   }

   @Override
   public final void onFinish() {
      if (AppPreferences.isFeatureEnabled("usd_adb")) {
         BrowserApp.Companion companion = BrowserApp.Companion;
         AdBlocker blocker = new AdBlocker(this.app.getExternalFilesDir("filters"), this.app.getExternalFilesDir("filtersCustom"));
         // The blocker was just constructed, so this non-null check cannot fail.
         Intrinsics.checkNotNullParameter(blocker, "<set-?>");
         BrowserApp.adBlocker = blocker;
      } else {
         BrowserApp.Companion companion = BrowserApp.Companion;
         AdBlocker blocker = new AdBlocker(null, null);
         Intrinsics.checkNotNullParameter(blocker, "<set-?>");
         BrowserApp.adBlocker = blocker;
      }

   }
}
