/*
 * A deprecated callback that is handed a Context and a registry to register components on.
 */
package app.browser.lightning;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyImageRegistrar {

  void registerComponents(@NonNull Context context,
      @NonNull com.bumptech.glide.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww registry);
}
