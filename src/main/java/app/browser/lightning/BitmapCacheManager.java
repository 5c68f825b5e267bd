/*
 * Keeps the application and logger it is given, after rejecting null for either.
 */
package app.browser.lightning;

import android.app.Application;
import android.graphics.BitmapFactory;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCacheManager {
  public final Application application;
  public final Logger logger;

  public BitmapCacheManager(
      Application application,
      Logger logger
  ) {
    // Kotlin's checkNotNull throws a NullPointerException naming the parameter, so a null argument
    // stops construction before any field is set.
    Intrinsics.checkNotNull(application, "application");
    Intrinsics.checkNotNull(logger, "logger");

    this.application = application;
    this.logger = logger;
    new BitmapFactory.Options();
    application.getResources().getDimensionPixelSize(2131166201);
    // BitmapLruCache weighs entries by byte count, so this capacity is 1048576 bytes, which is 1
    // MiB.
    new BitmapLruCache(1048576);
  }
}
